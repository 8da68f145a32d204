/*
 * Reacts only to splash close, passing the holder's two flags, its ad ref and its event listener
 * to AdvertLoader.abortOnTimeout1. Show and click do nothing.
 */
package CyveNia

import com.bytedance.sdk.openadsdk.CSJSplashAd

class CsjSplashListener(
  private val splashHolder: AdRequestHolder
): CSJSplashAd.SplashAdListener {

  override fun onSplashAdShow(ad: CSJSplashAd) {
  }

  override fun onSplashAdClick(ad: CSJSplashAd) {
  }

  override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
     AdvertLoader.abortOnTimeout1(
       splashHolder.successCallback,
       splashHolder.skipCallback,
       splashHolder.adRef,
       splashHolder.eventListener
     )
  }

}
