package CyveNia

import kotlin.jvm.internal.Ref

// Reports a timeout once the countdown reaches its last tick while no ad source has answered yet.
class AdTimeoutCheck(
    val timeoutMillis: Long,
    val requestFlag: Ref.BooleanRef,
    val bannerFlag: Ref.BooleanRef,
    val expressFlag: Ref.BooleanRef,
    val nativeFlag: Ref.BooleanRef,
    val timeoutFlag: Ref.BooleanRef,
    val callback: AdEventReporter
) : (Long?) -> Unit {

    /**
     * Fires only on the tick equal to timeoutMillis - 1; with 3000 that is tick 2999, so a skipped
     * tick means no timeout is reported.
     */
    override fun invoke(elapsed: Long?) {
        if (elapsed == (timeoutMillis - 1L) &&
            !requestFlag.element &&
            !bannerFlag.element &&
            !expressFlag.element &&
            !nativeFlag.element
        ) {
            // Marked before onError so other paths can see the request already timed out.
            timeoutFlag.element = true
            callback.onAdFailed(1, -1, "", "load advert timeout")
        }
    }
}
