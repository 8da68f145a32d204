/*
 * Iterates an untyped array according to a kind code given by the caller, boxing primitive
 * elements into Any.
 */
package app.iterable

import collection.IterableHolder

/**
 * 按 kind 遍历 array：0 对象数组，1 IntArray，2 LongArray，3 FloatArray，4 DoubleArray，其它为 IterableHolder
 */
class ArrayIterable(
    val array: Any,
    val kind: Int,
) : Iterable<Any> {

    override fun iterator(): Iterator<Any> {
        // A kind that does not match the array's runtime type makes the cast throw
        // ClassCastException.
        return when (kind) {
            0 -> (array as Array<Any>).iterator()
            1 -> (array as IntArray).iterator()
            2 -> (array as LongArray).iterator()
            3 -> (array as FloatArray).iterator()
            4 -> (array as DoubleArray).iterator()
            else -> (array as IterableHolder).iterator()
        }
    }

}
