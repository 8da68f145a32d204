/*
 * Provides a base for suspend lambdas that report an arity of 2. toString renders the lambda
 * through Reflection when there is no completion continuation, and otherwise uses the superclass
 * form.
 */
package coroutines

import coroutine.context.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda2(completion: Continuation<Any?>?) : SuspendLambdaImpl(completion), FunctionBase<Any?> {
    override val arity: Int
        get() = 2

    override fun toString(): String {
        return if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
    }
}
