/*
 * Acts as both the load listener and the render listener for CSJ express ads. A loaded ad gets a
 * second instance of this class as its render, interaction and dislike listener, and is then
 * rendered. Render success reports the view through reportViewType1, while render failure and load
 * errors go to loadNextCsjAdvert. onAdError closes through abortOnTimeout1. Both instances hold
 * the same Ref objects, so they change one shared state.
 */
package CyveNia

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class NativeExpressAdListener2(
  private val widthDp: Float,
  private val heightDp: Float,
  private val adType: Int,
  private val codeIndex: Int,
  private val activity: Activity,
  private val advertInfo: AdvertInfoBean,
  private val callback: AdEventReporter,
  private val contextRef: Ref.BooleanRef,
  private val clickedFlag: Ref.BooleanRef,
  private val shownFlag: Ref.BooleanRef,
  private val pendingRef: Ref.BooleanRef,
  private val containerRef: Ref.BooleanRef,
  private val resultRef: Ref.ObjectRef<Disposable?>
): ExpressAdListener, NativeExpressLoadListener {

  override fun onRenderFail(view: View, msg: String, code: Int) {
    // The failed view is not passed on; only the code and message reach the loader.
    AdvertLoader.loadNextCsjAdvert(
      heightDp,
      adType,
      codeIndex,
      code,
      activity,
      advertInfo,
      callback,
      msg,
      clickedFlag,
      shownFlag,
      contextRef,
      pendingRef,
      containerRef,
      resultRef
    )
  }

  override fun onRenderSuccess(view: View) {
    // widthDp is truncated to an Int for the numeric argument, so 320.7f becomes 320. The fallback
    // calls receive heightDp instead.
    AdvertLoader.reportViewType1(
      clickedFlag,
      shownFlag,
      pendingRef,
      resultRef,
      callback,
      widthDp.toInt(),
      view
    )
  }

  override fun onAdClick(view: View) {
  }

  override fun onError(code: Int, msg: String) {
    AdvertLoader.loadNextCsjAdvert(
      heightDp,
      adType,
      codeIndex,
      code,
      activity,
      advertInfo,
      callback,
      msg,
      contextRef,
      shownFlag,
      clickedFlag,
      pendingRef,
      containerRef,
      resultRef
    )
  }

  override fun onAdShow(view: View) {
    contextRef.element = true
    callback.onShow(1)
  }

  override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
    // Only ads[0] is used. Any further ads are ignored, and an empty list returns without a
    // fallback.
    if(ads.isEmpty()) return
    // the rendering listener gets contextRef and clickedFlag in swapped positions
    val listener = NativeExpressAdListener2(
      widthDp,
      heightDp,
      adType,
      codeIndex,
      activity,
      advertInfo,
      callback,
      clickedFlag,
      contextRef, shownFlag,
      pendingRef,
      containerRef,
      resultRef
    )
    ads[0].apply {
      render()
      setSlideIntervalTime(10000)
      setExpressInteractionListener(TTExpressAdInteractionListener(listener, activity))
      // The dislike callback wraps the same render instance, so its flags are the swapped ones.
      setDislikeCallback(activity, DislikeCallback(listener))
    }

  }

  override fun onAdError(value: String) {
     AdvertLoader.abortOnTimeout1(clickedFlag,containerRef,resultRef,callback)
  }

}
