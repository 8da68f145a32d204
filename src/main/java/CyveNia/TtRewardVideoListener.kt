/*
 * Passes reward-video events to AdvertLoader, reading all request state through
 * owner.rewardContext. Showing sets shownRef and reports event 1, and a reward arrival reports a
 * view through reportViewType1. A video error falls back to loadNextCsjAdvert, and closing goes to
 * abortOnTimeout1. Bar clicks, completion, skips and onRewardVerify do nothing.
 */
package CyveNia

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class TtRewardVideoListener(val owner: PangleRewardVideoListener) : TTRewardVideoAd.RewardAdInteractionListener {

    override fun onAdShow() {
        owner.rewardContext.shownRef.element = true
        owner.rewardContext.callback.onShow(1)
    }

    override fun onAdVideoBarClick() {
    }

    override fun onAdClose() {
        AdvertLoader.abortOnTimeout1(owner.rewardContext.flagRef, owner.rewardContext.loadedRef, owner.rewardContext.lockRef, owner.rewardContext.callback)
    }

    override fun onVideoComplete() {
    }

    override fun onVideoError() {
        // The SDK gives no error details here, so the fixed code -1 and the message "videoError"
        // are passed.
        AdvertLoader.loadNextCsjAdvert(
            owner.rewardContext.density,
            owner.rewardContext.slotType,
            owner.rewardContext.adWidth,
            -1,
            owner.rewardContext.activity,
            owner.rewardContext.advertInfo,
            owner.rewardContext.callback,
            "videoError",
            owner.rewardContext.flagRef,
            owner.rewardContext.doneRef,
            owner.rewardContext.shownRef,
            owner.rewardContext.startTime,
            owner.rewardContext.loadedRef,
            owner.rewardContext.lockRef
        )
    }

    override fun onRewardVerify(b: Boolean, i: Int, s: String?, i1: Int, s1: String?) {}

    /**
     * The b, i and bundle arguments are not checked, so every arrival reports a view, with 0 and a
     * null view.
     */
    override fun onRewardArrived(b: Boolean, i: Int, bundle: Bundle?) {
        AdvertLoader.reportViewType1(owner.rewardContext.flagRef,
            owner.rewardContext.doneRef,
            owner.rewardContext.startTime,
            owner.rewardContext.lockRef,
            owner.rewardContext.callback,0, null)
    }

    override fun onSkippedVideo() {}
}
