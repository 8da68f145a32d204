/*
 * Turns a Kuaishou splash load into a view. The loaded ad builds its view with a
 * KuaishouSplashListener over the same holder, and that view is reported through reportViewType3
 * with the holder's timeout as an Int. Load errors pass the code and message to loadNextKsAdvert.
 */
package CyveNia

import android.app.Activity
import android.view.View
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd

class KsSplashListener(
  private val splashHolder: AdRequestHolder,
  private val activity: Activity
): KsLoadManager.SplashScreenAdListener {

  override fun onError(code: Int, msg: String) {
    AdvertLoader.loadNextKsAdvert(
      splashHolder.ratio,
      splashHolder.requestType,
      splashHolder.adSlot,
      code,
      splashHolder.activity,
      splashHolder.advertInfo,
      splashHolder.eventListener,
      msg,
      splashHolder.successCallback,
      splashHolder.failCallback,
      splashHolder.shownFlag,
      splashHolder.showCallback,
      splashHolder.skipCallback,
      splashHolder.adRef
    )
  }

  override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
    // A null ad is dropped without reporting and without falling back.
    if(ad == null) return
    val listener: KsSplashScreenAd.SplashScreenAdInteractionListener = KuaishouSplashListener(splashHolder)
    // The view is built on the constructor's activity, while the error path passes
    // splashHolder.activity.
    val splashView: View = ad.getView(activity,listener)
    AdvertLoader.reportViewType3(
      splashHolder.successCallback,
      splashHolder.failCallback,
      splashHolder.showCallback,
      splashHolder.adRef,
      splashHolder.eventListener,
      (splashHolder.timeout as Number).toInt(),
      splashView
    )
  }

  override fun onRequestResult(adNumber: Int) {
  }

}
