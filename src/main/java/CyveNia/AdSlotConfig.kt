/*
 * Holds one banner request's parameters and shared Ref holders, which BannerAdListener reads
 * through its owner field. Here startTime is a BooleanRef, and lockRef holds the Disposable.
 */
package CyveNia

import android.app.Activity
import android.view.ViewGroup
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdSlotConfig(
    val flagRef: Ref.BooleanRef,
    val slotType: Int,
    val callback: AdEventReporter,
    val density: Float,
    val doneRef: Ref.BooleanRef,
    val startTime: Ref.BooleanRef,
    val shownRef: Ref.BooleanRef,
    val lockRef: Ref.ObjectRef<Disposable?>,
    val loadedRef: Ref.BooleanRef,
    val advertInfo: AdvertInfoBean,
    val adWidth: Int,
    val activity: Activity,
    val adHeight: Float,
    val container: ViewGroup
)
