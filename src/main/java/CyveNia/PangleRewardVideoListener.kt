/*
 * Receives Pangle reward-video load results for a NativeExpressAdListener context. A load error
 * falls through to AdvertLoader.loadNextCsjAdvert with the context's values. A cached ad is stored
 * in AdCache, shown only while the request is still live, and given a TtRewardVideoListener built
 * on this listener.
 */
package CyveNia

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class PangleRewardVideoListener(val rewardContext: NativeExpressAdListener) :
    TTAdNative.RewardVideoAdListener {

    override fun onError(errorCode: Int, errorMsg: String) {
        // Named arguments map each context field to a loader parameter, so their order here does
        // not matter.
        AdvertLoader.loadNextCsjAdvert(
            temaBigWidth = rewardContext.density,
            codeId = rewardContext.slotType,
            cover_type = rewardContext.adWidth,
            code = errorCode,
            ctx = rewardContext.activity,
            advertInfo = rewardContext.advertInfo,
            eventReporter = rewardContext.callback,
            merr = errorMsg,
            nativeFlag = rewardContext.flagRef,
            timeoutFlag = rewardContext.doneRef,
            expressFlag = rewardContext.shownRef,
            bannerFlag = rewardContext.startTime,
            requestFlag = rewardContext.loadedRef,
            timeoutTask = rewardContext.lockRef
        )
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {}

    override fun onRewardVideoCached() {}

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        AdCache.rewardVideoAd = ad
        //当广告加载完成时，如果过了广告超时时间或已经播放完毕才返回广告信息，则直接跳过该广告
        if (!rewardContext.flagRef.element && !rewardContext.doneRef.element && !rewardContext.startTime.element) {
            AdCache.rewardVideoAd?.showRewardVideoAd(rewardContext.activity)
        }
        // The interaction listener is attached whether or not the ad was shown above, and this
        // step needs a non-null ad.
        AdCache.rewardVideoAd!!.setRewardAdInteractionListener(TtRewardVideoListener(this))
    }
}
