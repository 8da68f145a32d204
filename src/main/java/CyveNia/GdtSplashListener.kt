/*
 * Routes GDT splash events through one AdLoadParams. Loaded reports through reportViewType2, no-ad
 * passes the SDK error to loadNextGdtAdvert, and present sets onClose and calls onShow(2).
 * Dismissal goes to abortOnTimeout2, and click, exposure and tick do nothing.
 */
package CyveNia

import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

class GdtSplashListener(
  private val splashContext: AdLoadParams
): SplashADListener {

  override fun onADDismissed() {
    AdvertLoader.abortOnTimeout2(
      splashContext.onLoaded,
      splashContext.onFailed,
      splashContext.holder,
      splashContext.viewCallback
    )
  }

  override fun onNoAD(e: AdError) {
    AdvertLoader.loadNextGdtAdvert(
      splashContext.onLoaded,
      splashContext.codeType,
      splashContext.viewCallback,
      splashContext.advertInfo,
      splashContext.onShowed,
      splashContext.holder,
      splashContext.timeout,
      splashContext.activity,
      splashContext.ratio,
      splashContext.container,
      splashContext.onClose,
      splashContext.onClick,
      splashContext.onFailed,
      e.errorCode,
      e.errorMsg
    )
  }

  override fun onADLoaded(p0: Long) {
    // extra must hold a Number. It is narrowed with toInt, so a value of 2.9 becomes 2.
    AdvertLoader.reportViewType2(
      splashContext.onLoaded,
      splashContext.onShowed,
      splashContext.onClick,
      splashContext.holder,
      splashContext.viewCallback,
      (splashContext.extra as Number).toInt(),
      null
    )
  }

  override fun onADPresent() {
    splashContext.onClose.element = true
    splashContext.viewCallback.onShow(2)
  }

  override fun onADClicked() {
  }

  override fun onADExposure() {
  }

  override fun onADTick(p0: Long) {
  }

}
