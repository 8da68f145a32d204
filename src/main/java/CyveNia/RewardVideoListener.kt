/*
 * Maps the reward-video callbacks of one request onto AdvertLoader, using the fields of an
 * AdLoadParams3. Play start sets successCallback and reports shown event 3, and play end reports
 * through reportViewType3. A play error moves on to loadNextKsAdvert, while dismissing the page or
 * skipping to the end goes to abortOnTimeout3. Reward checks and clicks do nothing.
 */
package CyveNia

import com.kwad.sdk.api.KsRewardVideoAd

class RewardVideoListener(val owner: AdLoadParams3) : KsRewardVideoAd.RewardAdInteractionListener {

    override fun onRewardVerify() {
    }

    override fun onRewardVerify(map: Map<*, *>?) {
    }

    override fun onExtraRewardVerify(extraRewardCount: Int) {
    }

    override fun onPageDismiss() {
        AdvertLoader.abortOnTimeout3(owner.callback, owner.shownCallback, owner.adRef, owner.eventListener)
    }

    /**
     * Neither SDK code is used here: the code and message arguments come from owner.count and
     * owner.adCode.
     */
    override fun onVideoPlayError(code: Int, errorCode: Int) {
        AdvertLoader.loadNextKsAdvert(
            owner.ratio,
            owner.typeId,
            owner.adSlot,
            owner.count,
            owner.activity,
            owner.advertInfo,
            owner.eventListener,
            owner.adCode,
            owner.callback,
            owner.failCallback,
            owner.successCallback,
            owner.skipCallback,
            owner.shownCallback,
            owner.adRef
        )
    }

    override fun onVideoPlayStart() {
        owner.successCallback.element = true
        owner.eventListener.onShow(3)
    }

    override fun onAdClicked() {
    }

    override fun onVideoPlayEnd() {
        AdvertLoader.reportViewType3(
            owner.callback,
            owner.failCallback,
            owner.skipCallback,
            owner.adRef,
            owner.eventListener,
            0, null
        )
    }

    override fun onVideoSkipToEnd(l: Long) {
        AdvertLoader.abortOnTimeout3(owner.callback, owner.shownCallback, owner.adRef, owner.eventListener)
    }

    override fun onRewardStepVerify(i: Int, i1: Int) {

    }
}
