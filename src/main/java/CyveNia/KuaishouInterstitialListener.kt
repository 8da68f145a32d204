/*
 * Loads a Kuaishou interstitial and shows it as soon as it arrives. Load errors go to the
 * AdLoadListener, and later events reach the same listener through the attached interaction
 * listener.
 */
package CyveNia

import android.app.Activity
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig
import kotlin.jvm.internal.Ref

class KuaishouInterstitialListener(
    private val loadCallback: AdLoadListener,
    private val adRef: Ref.ObjectRef<Any?>,
    private val activity: Activity
) : KsLoadManager.InterstitialAdListener {

    override fun onError(code: Int, msg: String?) {
        // A null message is passed on as an empty string.
        loadCallback.onError(code, msg ?: "")
    }

    override fun onInterstitialAdLoad(ads: MutableList<KsInterstitialAd?>?) {
        // Only the first ad of a non-empty list is used; a null or empty list does nothing and
        // sends no callback to loadCallback.
        if (ads?.size ?: 0 > 0) {
            adRef.element = ads?.get(0)
            (adRef.element as KsInterstitialAd?)!!.setAdInteractionListener(
                KuaishouInterstitialInteractionListener(
                    loadCallback
                )
            )

            val videoPlayConfig = KsVideoPlayConfig.Builder()
                .build()
            (adRef.element as KsInterstitialAd?)!!.showInterstitialAd(activity, videoPlayConfig)
        }
    }

    override fun onRequestResult(adNumber: Int) {
    }
}
