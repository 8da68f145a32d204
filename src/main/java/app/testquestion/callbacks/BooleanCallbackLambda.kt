/*
 * Kind 0 runs the callback only when the Boolean argument is true and returns Unit; any other kind
 * always runs it and returns its result.
 */
package app.testquestion.callbacks

import kotlin.jvm.internal.Lambda

class BooleanCallbackLambda(
    val callback: () -> Any?,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                if (param as Boolean) {
                    callback.invoke()
                }
                Unit
            }
            else -> callback.invoke()
        }
    }
}
