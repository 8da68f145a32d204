package CyveNia

import android.app.Activity
import com.selberen.library_business.bean.advert.AdvertInfoBean
import kotlin.jvm.internal.Ref

/**
 * Bundles one Pangle ad request so an error can hand the same state to the next source in the
 * chain.
 */
class AdRequestHolder(
    val ratio: Float,
    val requestType: Int,
    val adSlot: Int,
    val activity: Activity,
    val advertInfo: AdvertInfoBean,
    val eventListener: AdEventReporter,
    val timeout: Number,
    val successCallback: Ref.BooleanRef,
    val failCallback: Ref.BooleanRef,
    val showCallback: Ref.BooleanRef,
    val shownFlag: Ref.BooleanRef,
    val skipCallback: Ref.BooleanRef,
    val adRef: Ref.ObjectRef<Any?>
) {
    fun handleError(errorCode: Int, errorMsg: String) {
        // The shared flags and adRef are passed on as they are, so the next source sees what this
        // attempt already set.
        AdDispatcher.loadNextCsjAdvert(
            ratio,
            requestType,
            adSlot,
            errorCode,
            activity,
            advertInfo,
            eventListener,
            errorMsg,
            successCallback,
            showCallback,
            failCallback,
            shownFlag,
            skipCallback,
            adRef
        )
    }
}
