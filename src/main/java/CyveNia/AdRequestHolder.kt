/*
 * Keeps the state of one ad request so that a listener can hand a failure on to
 * AdvertLoader.loadNextCsjAdvert. The Ref flags and adRef are shared objects, so the loader reads
 * and writes the same state the request set up.
 */
package CyveNia

import android.app.Activity
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdRequestHolder(
    @JvmField val ratio: Float,
    @JvmField val requestType: Int,
    @JvmField val adSlot: Int,
    @JvmField val activity: Activity,
    @JvmField val advertInfo: AdvertInfoBean,
    @JvmField val eventListener: AdEventReporter,
    @JvmField val timeout: Number,
    @JvmField val successCallback: Ref.BooleanRef,
    @JvmField val failCallback: Ref.BooleanRef,
    @JvmField val showCallback: Ref.BooleanRef,
    @JvmField val shownFlag: Ref.BooleanRef,
    @JvmField val skipCallback: Ref.BooleanRef,
    @JvmField val adRef: Ref.ObjectRef<Disposable?>
) {
    /**
     * The error code and message pass through unchanged. The flags go in the loader's order, with
     * showCallback ahead of failCallback, so reordering these arguments would change which flag
     * the loader sets.
     */
    fun handleError(errorCode: Int, errorMsg: String) {
        AdvertLoader.loadNextCsjAdvert(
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
