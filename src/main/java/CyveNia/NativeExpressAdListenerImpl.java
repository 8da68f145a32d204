/*
 * Receives template banner ad results from the ad SDK and drives them through a shared
 * TemplateBannerHolder. A load renders the first view unless the request is already flagged as
 * done. A valid render is shown and passed to AdvertLoader.reportViewType2, while failures go to
 * reportRenderFail. A no-ad result hands the whole holder to AdvertLoader.loadNextGdtAdvert.
 */
package CyveNia;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import me.jessyan.autosize.AutoSize;

public final class NativeExpressAdListenerImpl implements NativeExpressAD.NativeExpressADListener {
  public final Activity activity;
  public final TemplateBannerHolder state;

  public NativeExpressAdListenerImpl(Activity activity, TemplateBannerHolder state) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
    this.state = state;
  }

  @Override
  public final void onADClicked(NativeExpressADView view) {
    // Nothing runs here beyond null checks; the same holds for exposure and leaving the
    // application.
    Intrinsics.checkNotNull(view);
    state.getClass();
  }

  @Override
  public final void onADClosed(NativeExpressADView view) {
    Intrinsics.checkNotNull(view);
    TemplateBannerHolder state = this.state;
    state.getClass();
    // On close, the flow goes to AdvertLoader.abortOnTimeout2 with the success callback, the shown flag
    // and the ad reference.
    AdvertLoader.abortOnTimeout2(state.successCallback, state.shownFlag, state.adRef, state.eventListener);
  }

  @Override
  public final void onADExposure(NativeExpressADView view) {
    Intrinsics.checkNotNull(view);
    state.getClass();
  }

  @Override
  public final void onADLeftApplication(NativeExpressADView view) {
    Intrinsics.checkNotNull(view);
    state.getClass();
  }

  @Override
  public final void onADLoaded(List data) {
    // This runs before the empty check, so even an empty result reapplies AutoSize's global
    // density to the activity.
    AutoSize.autoConvertDensityOfGlobal(activity);

    if (data != null && !data.isEmpty()) {
      TemplateBannerHolder state = this.state;
      state.getClass();

      Intrinsics.checkNotNullParameter(data, "adViews");
      // If success, show or fail is already flagged, a late load is dropped and nothing is
      // rendered.
      if (state.successCallback.element || state.showCallback.element || state.failCallback.element) {
        return;
      }

      if (!data.isEmpty()) {
        // Only the first view is rendered; its outcome comes back through onRenderSuccess or
        // onRenderFail.
        View value = (View) data.get(0);
        Intrinsics.checkNotNullParameter(value, "adView");
        ((NativeExpressADView) value).render();
      }
    }
  }

  @Override
  public final void onNoAD(AdError error) {
    AutoSize.autoConvertDensityOfGlobal(activity);

    Intrinsics.checkNotNull(error);
    int errorCode = error.getErrorCode();
    String errorMsg = error.getErrorMsg();
    Intrinsics.checkNotNullExpressionValue(errorMsg, "getErrorMsg(...)");

    TemplateBannerHolder state = this.state;
    // Every holder field goes along with the SDK's error code and message, so AdvertLoader gets
    // the full request state with the failure.
    AdvertLoader.loadNextGdtAdvert(state.successCallback, state.adType, state.eventListener, state.advertInfo, state.showCallback, state.adRef, state.adSlot, state.activity, state.ratio, state.container, state.skipCallback, state.failCallback, state.shownFlag, errorCode, errorMsg);
  }

  @Override
  public final void onRenderFail(NativeExpressADView view) {
    Intrinsics.checkNotNull(view);
    state.reportRenderFail(view);
  }

  @Override
  public final void onRenderSuccess(NativeExpressADView view) {
    TemplateBannerHolder state = this.state;
    // A null or invalid view takes the render-failure path instead of being shown.
    if (view != null && view.isValid()) {
      state.getClass();
      // skipCallback is set before the show event and the view report, so it is already true when
      // reportViewType2 runs.
      state.skipCallback.element = true;
      state.eventListener.onShow(2);
      AdvertLoader.reportViewType2(state.successCallback, state.showCallback, state.failCallback, state.adRef, state.eventListener, 0, view);
    } else {
      Intrinsics.checkNotNull(view);
      state.reportRenderFail(view);
    }
  }
}
