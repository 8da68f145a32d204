package CyveNia

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.selberen.library_business.bean.advert.AdvertInfoBean
import kotlin.jvm.internal.Ref

/**
 * Holds one banner request so a template render failure can move on to the next GDT source.
 */
class TemplateBannerHolder(
    private val ratio: Float,
    private val adType: Int,
    private val adSlot: Int,
    private val activity: Activity,
    private val container: ViewGroup,
    private val advertInfo: AdvertInfoBean,
    private val eventListener: AdEventReporter,
    private val successCallback: Ref.BooleanRef,
    private val showCallback: Ref.BooleanRef,
    private val failCallback: Ref.BooleanRef,
    private val skipCallback: Ref.BooleanRef,
    private val shownFlag: Ref.BooleanRef,
    private val adRef: Ref.ObjectRef<Any?>
) {
    fun reportRenderFail(adView: View) {
        // Render failures carry the fixed code -1 and message "onRenderFail", since no SDK error
        // is available here.
        AdDispatcher.loadNextGdtAdvert(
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
