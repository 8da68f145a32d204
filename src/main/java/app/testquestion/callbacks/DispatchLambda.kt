/*
 * Runs one of three actions picked by arg1 on the untyped captured values arg2 and arg3. The casts
 * happen only at call time, so a mismatched pairing throws ClassCastException when invoked.
 */
package app.testquestion.callbacks

import kotlin.jvm.internal.Ref

class DispatchLambda(
    private val arg1: Int,
    private val arg2: Any,
    private val arg3: Any,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        when (arg1) {
            0 -> {
                // Case 0 passes true if either the argument or the shared flag is true.
                if ((p0 as Boolean) || (arg2 as Ref.BooleanRef).element) {
                    (arg3 as (Boolean) -> Unit).invoke( true )
                } else {
                    (arg3 as (Boolean) -> Unit).invoke( false )
                }
            }
            1, 2 -> when (arg1) {
                // Case 2 removes arg3 from a collection, case 1 drops a pending Runnable from a
                // Handler, and any other value closes arg3 while holding arg2's lock.
                2 -> (arg2 as MutableCollection<Any?>).remove(arg3)
                else -> (arg2 as android.os.Handler).removeCallbacks(arg3 as Runnable)
            }
            else -> { synchronized(arg2) { (arg3 as java.io.Closeable).close() } }
        }
    }
}
