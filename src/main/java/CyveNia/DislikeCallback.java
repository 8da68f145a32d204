/*
 * Bridges the TTAdDislike dislike dialog to an ExpressAdListener. Choosing a reason reports that
 * reason's text through onAdError, while cancel and show do nothing.
 */
package CyveNia;

import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
  public final ExpressAdListener state;

  public DislikeCallback(NativeExpressAdListener2 state) {
    this.state = state;
  }

  @Override
  public final void onCancel() {
  }

  @Override
  public final void onSelected(int p0, String value, boolean p2) {
    Intrinsics.checkNotNullParameter(value, "value");
    state.onAdError(value);
  }

  @Override
  public final void onShow() {
  }
}
