/*
 * Carries the state of one ad request so that a failure can be handed on with a single call. The
 * Ref holders are shared by reference, so a flag changed through them is seen by every other
 * holder of the same Ref.
 */
package CyveNia

import android.app.Activity
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdLoadParams2(
    @JvmField val density: Float,
    @JvmField val slotType: Int,
    @JvmField val adWidth: Int,
    @JvmField val activity: Activity,
    @JvmField val advertInfo: AdvertInfoBean,
    @JvmField val callback: AdEventReporter,
    @JvmField val flagRef: Ref.BooleanRef,
    @JvmField val lockRef: Ref.BooleanRef,
    @JvmField val doneRef: Ref.BooleanRef,
    @JvmField val shownRef: Ref.BooleanRef,
    @JvmField val loadedRef: Ref.BooleanRef,
    @JvmField val startTime: Ref.ObjectRef<Disposable?>
)  {

    /**
     * Passes the given code and msg to AdvertLoader.loadNextKsAdvert with all of the held state.
     * The argument order follows that method's parameters, not the constructor: shownRef comes
     * before lockRef, and doneRef is the last flag.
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
