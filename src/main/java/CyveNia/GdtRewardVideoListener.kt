/*
 * Drives a GDT reward video through one TemplateBannerHolder. Load shows the cached
 * AdCache.gdtRewardAd, and reward reports through reportViewType2 with 0 and no view. Close goes
 * to abortOnTimeout2, and errors pass the SDK code and message to loadNextGdtAdvert. Show sets
 * skipCallback and notifies onShow(2).
 */
package CyveNia

import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

class GdtRewardVideoListener(
  private val adContext: TemplateBannerHolder
): RewardVideoADListener {

  override fun onADShow() {
    adContext.skipCallback.element = true
    adContext.eventListener.onShow(2)
  }

  override fun onADExpose() {
  }

  override fun onReward(p0: MutableMap<String, Any>) {
    AdvertLoader.reportViewType2(
      adContext.successCallback,
      adContext.showCallback,
      adContext.failCallback,
      adContext.adRef,
      adContext.eventListener,
      0,
      null
    )
  }

  override fun onADClick() {
  }

  override fun onVideoComplete() {
  }

  override fun onADClose() {
    AdvertLoader.abortOnTimeout2(
      adContext.successCallback,
      adContext.shownFlag,
      adContext.adRef,
      adContext.eventListener
    )
  }

  override fun onADLoad() {
    // Showing is skipped if any of the three flags is already true. For example, a successCallback
    // already set to true leaves the loaded ad unshown.
    if(adContext.successCallback.element
      || adContext.showCallback.element
      || adContext.failCallback.element) return
    // A null cached ad, or one whose isValid is false, fails this check, so nothing is shown.
    if(AdCache.gdtRewardAd?.isValid == true) {
      AdCache.gdtRewardAd!!.showAD()
    }
  }
  override fun onVideoCached() {
  }

  override fun onError(e: AdError) {
    AdvertLoader.loadNextGdtAdvert(
      adContext.successCallback,
      adContext.adType,
      adContext.eventListener,
      adContext.advertInfo,
      adContext.showCallback,
      adContext.adRef,
      adContext.adSlot,
      adContext.activity,
      adContext.ratio,
      adContext.container,
      adContext.skipCallback,
      adContext.failCallback,
      adContext.shownFlag,
      e.errorCode,
      e.errorMsg
    )
  }

}
