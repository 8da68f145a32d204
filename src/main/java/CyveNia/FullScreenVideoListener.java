/*
 * Adapts full-screen video interaction events to an AdLoadCallback. Showing the ad counts as
 * success through onSuccess rather than onAdShow, and closing reports onAdClose. Bar clicks, skips
 * and video completion are ignored.
 */
package CyveNia;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public final class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
  public final AdLoadCallback callback;

  public FullScreenVideoListener(AdLoadCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onAdClose() {
    this.callback.onAdClose();
  }

  @Override
  public final void onAdShow() {
    callback.onSuccess();
  }

  @Override
  public final void onAdVideoBarClick() {
  }

  @Override
  public final void onSkippedVideo() {
  }

  @Override
  public final void onVideoComplete() {
  }
}
