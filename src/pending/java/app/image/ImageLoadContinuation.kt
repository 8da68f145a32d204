/*
 * Holds the suspended state of ImageLoader.loadResult, whose values live in these fields across a
 * suspension. On resume, the result is stored and loadResult is called again with this
 * continuation and null for every other argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image

import app.request.CoilImageRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ImageLoadContinuation(
    private val owner: ImageLoader,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var loader: ImageLoader? = null

    var request: CoilImageRequest? = null

    var other: Any? = null

    var refA: Ref.ObjectRef<Any?>? = null

    var value: Any? = null

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing Int.MIN_VALUE sets only the sign bit and leaves label's lower bits unchanged.
        label = label or Int.MIN_VALUE
        return ImageLoader.loadResult(owner, null, null, null, null, this)
    }

    var refB: Ref.ObjectRef<Any?>? = null

    var refC: Ref.ObjectRef<Any?>? = null

    var refD: Ref.ObjectRef<Any?>? = null
}
