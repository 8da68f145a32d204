/*
 * Sends the banner callbacks of one request to AdvertLoader, using the state held in an
 * AdSlotConfig. A received ad marks the request done and reports shown event 2, no fill moves on
 * through loadNextGdtAdvert, and a close goes to abortOnTimeout2. Exposure, clicks and leaving the
 * app do nothing.
 */
package CyveNia

import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.comm.util.AdError

class BannerAdListener(val owner: AdSlotConfig) : UnifiedBannerADListener {

    override fun onADReceive() {
        owner.doneRef.element = true
        owner.callback.onShow(2)
        // The density is cut to an Int before it is passed on, so 2.75 becomes 2.
        AdvertLoader.reportViewType2(owner.flagRef, owner.startTime, owner.shownRef, owner.lockRef, owner.callback, owner.density.toInt(),null)
    }

    override fun onNoAD(error: AdError) {
        AdvertLoader.loadNextGdtAdvert(
            owner.flagRef,
            owner.slotType,
            owner.callback,
            owner.advertInfo,
            owner.startTime,
            owner.lockRef,
            owner.adWidth,
            owner.activity,
            owner.adHeight,
            owner.container,
            owner.doneRef,
            owner.shownRef,
            owner.loadedRef,
            error.errorCode,
            error.errorMsg
        )
    }

    override fun onADExposure() {
    }

    override fun onADClosed() {
        AdvertLoader.abortOnTimeout2(owner.flagRef, owner.loadedRef, owner.lockRef, owner.callback)
    }

    override fun onADClicked() {
    }

    override fun onADLeftApplication() {
    }
}
