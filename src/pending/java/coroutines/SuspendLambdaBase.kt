/*
 * Provides a base for suspend lambdas whose arity is given at construction. toString uses
 * Reflection's lambda rendering only while completion is null, and otherwise the superclass form.
 */
package coroutines

import coroutine.context.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambdaBase(override val arity: Int, completion: Continuation<Any?>?) : OneArgFunction(completion), FunctionBase<Any?> {

    override fun toString(): String {
        return if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
    }

}
