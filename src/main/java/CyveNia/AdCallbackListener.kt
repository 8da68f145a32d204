/*
 * Adapts a load callback to AdvertLoader. Success reports the result, errors pass the code and
 * message to loadNextCsjAdvert, and show and close update shared state. The Ref objects are shared
 * by reference with whoever built this listener, so a flag written here is seen by every other
 * holder of the same Ref.
 */
package CyveNia

import android.app.Activity
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdCallbackListener(
  private val adRef: Ref.BooleanRef,
  private val slotIndex: Int,
  private val callback: AdEventReporter,
  private val codeInfo: AdvertInfoBean.CodeIdsBean.CodeInfoBean,
  private val contextRef: Ref.BooleanRef,
  private val resultRef: Ref.BooleanRef,
  private val flagRef: Ref.ObjectRef<Disposable?>,
  private val shownFlag: Ref.BooleanRef,
  private val pendingRef: Ref.BooleanRef,
  private val advertInfo: AdvertInfoBean,
  private val adType: Int,
  private val activity: Activity,
  private val widthDp: Float
): AdLoadCallback {

  override fun onSuccess() {
    // Reports with codeInfo.ar converted to Int and a null view.
    AdvertLoader.reportViewType1(
      adRef,
      contextRef,
      resultRef,
      flagRef,
      callback,
      codeInfo.ar.toInt(),
      null
    )
  }

  override fun onError(code: Int, msg: String) {
    AdvertLoader.loadNextCsjAdvert(
      widthDp,
      slotIndex,
      adType,
      code,
      activity,
      advertInfo,
      callback,
      msg,
      adRef, contextRef,
      shownFlag,
      resultRef,
      pendingRef,
      flagRef
    )
  }

  override fun onAdShow() {
    // The shared flag is set before the reporter is notified, so the shown state is already true
    // when onShow(1) runs.
    shownFlag.element = true
    callback.onShow(1)
  }

  override fun onAdClose() {
    AdvertLoader.abortOnTimeout1(adRef,pendingRef,flagRef,callback)
  }

}
