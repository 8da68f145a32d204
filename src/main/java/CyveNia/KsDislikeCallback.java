/*
 * Same dislike bridge as DislikeCallback, but built from a NativeExpressAdListener: a chosen
 * dislike reason is passed as text to the listener's onAdError, and cancel and show do nothing.
 */
package CyveNia;

import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class KsDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
  public final ExpressAdListener state;

  public KsDislikeCallback(NativeExpressAdListener state) {
    this.state = state;
  }

  @Override
  public final void onCancel() {
  }

  @Override
  public final void onSelected(int p0, String value, boolean p2) {
    Intrinsics.checkNotNullParameter(value, "value");
    ExpressAdListener s = this.state;
    s.onAdError(value);
  }

  @Override
  public final void onShow() {
  }
}
