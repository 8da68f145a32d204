/*
 * Forwards express ad interaction and render events to an ExpressAdListener, passing along only
 * the ad view, plus the message and code for a render failure. Dismiss is ignored. Both render
 * callbacks first reapply AutoSize's global density to the activity.
 */
package CyveNia;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import me.jessyan.autosize.AutoSize;

public final class TTExpressAdInteractionListener implements TTNativeExpressAd.AdInteractionListener {
  public final Activity activity;
  public final ExpressAdListener state;

  public TTExpressAdInteractionListener(NativeExpressAdListener2 state, Activity activity) {
    this.state = state;
    this.activity = activity;
  }

  @Override
  public final void onAdClicked(View p0, int p1) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    // The int argument of a click or show is dropped, so the listener cannot tell click or show
    // kinds apart.
    state.onAdClick(p0);
  }

  @Override
  public final void onAdDismiss() {
  }

  @Override
  public final void onAdShow(View p0, int p1) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    state.onAdShow(p0);
  }

  @Override
  public final void onRenderFail(View view, String p1, int code) {
    Intrinsics.checkNotNullParameter(view, "p0");
    Intrinsics.checkNotNullParameter(p1, "p1");
    // Density is reset before the listener runs, so any layout it performs uses the activity's
    // AutoSize density.
    AutoSize.autoConvertDensityOfGlobal(activity);
    state.onRenderFail(view, p1, code);
  }

  @Override
  public final void onRenderSuccess(View view, float f1, float f2) {
    Intrinsics.checkNotNullParameter(view, "view");
    AutoSize.autoConvertDensityOfGlobal(activity);
    state.onRenderSuccess(view);
  }
}
