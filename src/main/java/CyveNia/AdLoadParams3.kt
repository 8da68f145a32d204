/*
 * Carries one ad request's settings together with mutable Ref flags and a Ref to a Disposable. The
 * fields are fixed at construction, but the Refs are shared objects, so a change to their contents
 * is seen by every holder of them.
 */
package CyveNia

import android.app.Activity
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdLoadParams3(
    val ratio: Float,
    val typeId: Int,
    val count: Int,
    val adSlot: Int,
    val activity: Activity,
    val advertInfo: AdvertInfoBean,
    val eventListener: AdEventReporter,
    val adCode: String,
    val callback: Ref.BooleanRef,
    val successCallback: Ref.BooleanRef,
    val failCallback: Ref.BooleanRef,
    val skipCallback: Ref.BooleanRef,
    val shownCallback: Ref.BooleanRef,
    val adRef: Ref.ObjectRef<Disposable?>
)
