/*
 * Loads a Kuaishou reward video and plays it at once. The first loaded ad is cached in
 * AdCache.ksRewardAd, given a RewardVideoListener over the same params, and shown on the
 * constructor's activity. Errors pass the code and message to loadNextKsAdvert.
 */
package CyveNia

import android.app.Activity
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd

class KsRewardVideoListener(
  private val activity: Activity,
  private val splashHolder: AdLoadParams3
): KsLoadManager.RewardVideoAdListener {

  override fun onRewardVideoResult(p0: MutableList<KsRewardVideoAd>?) {
  }

  override fun onRewardVideoAdLoad(p0: MutableList<KsRewardVideoAd>?) {
    // A null or empty list is ignored, with no fallback.
    if(p0 != null && p0.size > 0){
      AdCache.ksRewardAd = p0[0]
      // If isAdEnable is false or null, the ad stays cached but is not shown.
      if(AdCache.ksRewardAd?.isAdEnable != true) return
      AdCache.ksRewardAd!!.setRewardAdInteractionListener(RewardVideoListener(splashHolder))
      AdCache.ksRewardAd!!.showRewardVideoAd(activity,null)
    }
  }

  override fun onError(code: Int, msg: String) {
    AdvertLoader.loadNextKsAdvert(
      splashHolder.ratio,
      splashHolder.typeId,
      splashHolder.adSlot,
      code,
      splashHolder.activity,
      splashHolder.advertInfo,
      splashHolder.eventListener,
      msg,
      splashHolder.callback,
      splashHolder.failCallback,
      splashHolder.successCallback,
      splashHolder.skipCallback,
      splashHolder.shownCallback,
      splashHolder.adRef
    )
  }

}
