package CyveNia

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Loads a Pangle rewarded video and plays it once cached, unless the request has already finished.
 */
class PangleRewardVideoListener(private val rewardContext: NativeExpressAdListener) :
    TTAdNative.RewardVideoAdListener {

    /**
     * Any load error moves on to the next Pangle source, reusing the same context flags.
     */
    override fun onError(errorCode: Int, errorMsg: String) {
        AdDispatcher.loadNextCsjAdvert(
            ratio = rewardContext.ratio,
            requestType = rewardContext.requestType,
            adSlot = rewardContext.adSlot,
            errorCode = errorCode,
            activity = rewardContext.activity,
            advertInfo = rewardContext.advertInfo,
            eventListener = rewardContext.eventListener,
            errorMsg = errorMsg,
            successCallback = rewardContext.successCallback,
            showCallback = rewardContext.showCallback,
            failCallback = rewardContext.failCallback,
            shownFlag = rewardContext.shownFlag,
            skipCallback = rewardContext.skipCallback,
            adRef = rewardContext.adRef
        )
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {}

    override fun onRewardVideoCached() {}

    /**
     * The ad is cached before the check so it stays available even when it is not shown now.
     */
    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        AdCache.rewardVideoAd = ad
        //当广告加载完成时，如果过了广告超时时间或已经播放完毕才返回广告信息，则直接跳过该广告
        if (!rewardContext.successCallback.element && !rewardContext.showCallback.element && !rewardContext.shownFlag.element) {
            AdCache.rewardVideoAd?.showRewardVideoAd(rewardContext.activity)
        }
        // The listener is attached even when the ad was not shown; a null ad throws here.
        AdCache.rewardVideoAd!!.setRewardAdInteractionListener(TtRewardVideoListener(this))
    }
}
