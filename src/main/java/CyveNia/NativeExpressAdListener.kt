/*
 * Handles the express-ad load, render and interaction callbacks of one request, sharing its Ref
 * flags with the rest of the load chain. On load it takes the first ad, renders it and attaches
 * listeners built around a new instance of this class. A render success or a click reports a view
 * through reportViewType1, and a load or render error falls through to loadNextCsjAdvert. onAdShow
 * marks the request shown, and onAdError goes to abortOnTimeout1.
 */
package CyveNia

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class NativeExpressAdListener(
    val density: Float,
    val slotType: Int,
    val adWidth: Int,
    val activity: Activity,
    val advertInfo: AdvertInfoBean,
    val callback: AdEventReporter,
    val flagRef: Ref.BooleanRef,
    val shownRef: Ref.BooleanRef,
    val doneRef: Ref.BooleanRef,
    val startTime: Ref.BooleanRef,
    val loadedRef: Ref.BooleanRef,
    val lockRef: Ref.ObjectRef<Disposable?>
) : ExpressAdListener, NativeExpressLoadListener {

    override fun onNativeExpressAdLoad(adViews: List<TTNativeExpressAd>) {
        // Goes on only while flagRef, shownRef and doneRef are all false and at least one ad has
        // arrived. An empty list, or any flag already set, does nothing.
        if (!flagRef.element && !shownRef.element && !doneRef.element && adViews.isNotEmpty()) {
            // Only the first ad is used, and any others in the list are ignored.
            val nativeAd: TTNativeExpressAd = adViews[0]
            val adCallback = NativeExpressAdListener(
                density,
                slotType,
                adWidth,
                activity,
                advertInfo,
                callback,
                startTime,
                flagRef,
                shownRef,
                doneRef,
                loadedRef,
                lockRef
            )
            nativeAd.render()
            // Both wrappers get the new instance, so their callbacks come back into this class's
            // overrides.
            nativeAd.setExpressInteractionListener(ExpressAdInteractionAdapter(adCallback))
            nativeAd.setDislikeCallback(activity, KsDislikeCallback(adCallback))
        }
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        AdvertLoader.loadNextCsjAdvert(
            density,
            slotType,
            adWidth,
            errorCode,
            activity,
            advertInfo,
            callback,
            errorMsg,
            flagRef,
            shownRef,
            startTime,
            doneRef,
            loadedRef,
            lockRef
        )
    }

    override fun onRenderSuccess(view: View) {
        AdvertLoader.reportViewType1(shownRef, doneRef, startTime, lockRef, callback, 0, view)
    }

    /**
     * The SDK's render-failure type is passed on as the error code, with the message as the
     * reason.
     */
    override fun onRenderFail(view: View, message: String, type: Int) {
        AdvertLoader.loadNextCsjAdvert(
            density,
            slotType,
            adWidth,
            type,
            activity,
            advertInfo,
            callback,
            message,
            shownRef,
            doneRef,
            flagRef,
            startTime,
            loadedRef,
            lockRef
        )
    }

    override fun onAdClick(view: View) {
        AdvertLoader.reportViewType1(shownRef, doneRef, startTime, lockRef, callback, 0, view)
    }

    override fun onAdShow(view: View) {
        flagRef.element = true
        callback.onShow(1)
    }

    override fun onAdError(info: String) {
        AdvertLoader.abortOnTimeout1(shownRef, loadedRef, lockRef, callback)
    }
}
