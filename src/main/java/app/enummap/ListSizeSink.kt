/*
 * Takes a nullable list, reads its size and returns Unit. invoke never reads variant, so both
 * shared instances behave the same.
 */
package app.enummap

import kotlin.jvm.internal.Lambda

class ListSizeSink(val variant: Int) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val list = p1 as List<*>?
        list?.size
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE_ZERO = ListSizeSink(0)
        @JvmField
        val INSTANCE_ONE = ListSizeSink(1)
    }
}
