/*
 * Handles a Kuaishou splash ad's display events using the state kept in an AdRequestHolder. A show
 * error hands the request to AdvertLoader.loadNextKsAdvert, and a skip goes to abortOnTimeout3.
 * When display starts, shownFlag is set and onShow(3) is reported; the remaining callbacks do
 * nothing.
 */
package CyveNia

import com.kwad.sdk.api.KsSplashScreenAd

class KuaishouSplashListener(private val holder: AdRequestHolder) : 
    KsSplashScreenAd.SplashScreenAdInteractionListener {

    override fun onAdShowError(code: Int, msg: String) {
        // The holder's flags are passed in this loader's own order, with failCallback and
        // shownFlag placed before showCallback.
        AdvertLoader.loadNextKsAdvert(
            holder.ratio,
            holder.requestType,
            holder.adSlot,
            code,
            holder.activity,
            holder.advertInfo,
            holder.eventListener,
            msg,
            holder.successCallback,
            holder.failCallback,
            holder.shownFlag,
            holder.showCallback,
            holder.skipCallback,
            holder.adRef
        )
    }

    override fun onAdClicked() {}

    override fun onSkippedAd() {
        AdvertLoader.abortOnTimeout3(holder.successCallback, holder.skipCallback, holder.adRef, holder.eventListener)
    }

    override fun onAdShowEnd() {}

    override fun onDownloadTipsDialogShow() {}

    override fun onDownloadTipsDialogDismiss() {}

    override fun onDownloadTipsDialogCancel() {}

    override fun onAdShowStart() {
        holder.shownFlag.element = true
        holder.eventListener.onShow(3)
    }
}
