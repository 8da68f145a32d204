/*
 * Adapts the GDT unified interstitial callbacks to a RetryAdListener. A no-ad or render failure
 * becomes onError(-1, ...), and a close becomes onAdClose. A successful render shows the ad held
 * in adRef and then reports onSuccess, while the other callbacks are left empty.
 */
package CyveNia

import android.app.Activity
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import kotlin.jvm.internal.Ref

class GdtInterstitialListener(
    private val showCallback: RetryAdListener,
    private val fullScreen: Boolean,
    private val adRef: Ref.ObjectRef<Any?>,
    private val activity: Activity
) : UnifiedInterstitialADListener {

    override fun onADReceive() {
    }

    override fun onVideoCached() {
    }

    override fun onNoAD(p0: AdError?) {
        showCallback.onError(-1, "no ad")
    }

    override fun onADOpened() {
    }

    override fun onADExposure() {
    }

    override fun onADClicked() {
    }

    override fun onADLeftApplication() {
    }

    override fun onADClosed() {
        showCallback.onAdClose()
    }

    override fun onRenderSuccess() {
        // adRef.element must already hold the UnifiedInterstitialAD by the time rendering
        // finishes. fullScreen chooses between showFullScreenAD on the activity and the plain
        // show().
        if (fullScreen) (adRef.element as UnifiedInterstitialAD?)!!.showFullScreenAD(activity)
        else (adRef.element as UnifiedInterstitialAD?)!!.show()
        showCallback.onSuccess()
    }

    override fun onRenderFail() {
        showCallback.onError(-1, "render fail")
    }
}
