/*
 * Keeps the state of one GDT template banner request so that a render failure can be handed to
 * AdvertLoader.loadNextGdtAdvert. The container may be null, and the Ref flags are shared with the
 * rest of the request.
 */
package CyveNia

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class TemplateBannerHolder(
    @JvmField val ratio: Float,
    @JvmField val adType: Int,
    @JvmField val adSlot: Int,
    @JvmField val activity: Activity,
    @JvmField val container: ViewGroup?,
    @JvmField val advertInfo: AdvertInfoBean,
    @JvmField val eventListener: AdEventReporter,
    @JvmField val successCallback: Ref.BooleanRef,
    @JvmField val showCallback: Ref.BooleanRef,
    @JvmField val failCallback: Ref.BooleanRef,
    @JvmField val skipCallback: Ref.BooleanRef,
    @JvmField val shownFlag: Ref.BooleanRef,
    @JvmField val adRef: Ref.ObjectRef<Disposable?>
) {
    /**
     * The failed adView is not used. The loader always gets code -1 and the message
     * "onRenderFail", with the holder's fields in the loader's own argument order.
     */
    fun reportRenderFail(adView: View) {
        AdvertLoader.loadNextGdtAdvert(
            successCallback,
            adType,
            eventListener,
            advertInfo,
            showCallback,
            adRef,
            adSlot,
            activity,
            ratio,
            container,
            skipCallback,
            failCallback,
            shownFlag,
            -1,
            "onRenderFail"
        )
    }
}
