/*
 * A callback that does nothing, kept as two shared instances; the id is not used.
 */
package app.testquestion.callbacks

class NoOpLambda(id: Int) : () -> Unit {

    override fun invoke() {
    }

    companion object {
        val noOpFirst = NoOpLambda(0)
        val noOpSecond = NoOpLambda(1)
    }
}
