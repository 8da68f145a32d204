package app.testquestion.callbacks

/**
 * 忽略一个 boolean 的空回调。
 */
object IgnoreBooleanLambda : (Boolean) -> Unit {
    /**
     * A shared no-op for callers that must pass a boolean callback.
     */
    override fun invoke(p1: Boolean) {}
}
