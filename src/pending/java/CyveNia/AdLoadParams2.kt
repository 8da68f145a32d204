package CyveNia

import android.app.Activity
import com.selberen.library_business.bean.advert.AdvertInfoBean
import kotlin.jvm.internal.Ref

/**
 * Bundles one request's state so a failure can be forwarded in a single call.
 */
class AdLoadParams2(
    val density: Float,
    val slotType: Int,
    val adWidth: Int,
    val activity: Activity,
    val advertInfo: AdvertInfoBean,
    val callback: AdCallback,
    val flagRef: Ref.BooleanRef,
    val lockRef: Ref.BooleanRef,
    val doneRef: Ref.BooleanRef,
    val shownRef: Ref.BooleanRef,
    val loadedRef: Ref.BooleanRef,
    val startTime: Ref.ObjectRef<*>
)  {

    /**
     * Forwards code and msg together with every shared ref, so the next source continues the same
     * request.
     */
    fun reportFailure(code: Int, msg: String) {
        AdvertLoader.loadNextKsAdvert(
            density,
            slotType,
            adWidth,
            code,
            activity,
            advertInfo,
            callback,
            msg,
            flagRef,
            shownRef,
            lockRef,
            loadedRef,
            doneRef,
            startTime
        )
    }
}
