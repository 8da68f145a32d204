/*
 * Wraps a block as a two-argument suspend lambda. Each invoke builds a fresh instance bound to the
 * given continuation and starts its state machine with Unit.
 */
package app.enummap

import app.ui.ResultUtils
import coroutine.context.Continuation
import coroutines.SuspendLambdaBase
import intrinsics.CoroutineSingletons
import scope.CoroutineScope

class SuspendInvokeLambda(
    val block: AdCallbacks.ImageLoaderState,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), AdCallbacks.ComposeNodeHolder {
    // 0 until the block has been invoked, 1 when resumed after it
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // The label is set to 1 before the block runs, so a resume after suspension takes
                // the second branch.
                label = 1
                if (this.block.invoke(this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }
            // On resume, the result is checked with ResultUtils.throwOnFailure, and then the call
            // finishes with Unit.
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * The value argument, which is the coroutine scope, is ignored. Only the block and the new
     * completion are carried over.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return SuspendInvokeLambda(
            this.block,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as SuspendInvokeLambda).invokeSuspend(Unit)
    }
}
