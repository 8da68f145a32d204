/*
 * Maps interstitial ad events onto an AdLoadCallback. Showing calls onAdShow and then onSuccess,
 * and both closing and skipping report onAdClose. A playback error becomes onError, while clicks,
 * page dismissal and play start or end are ignored.
 */
package CyveNia;

import com.kwad.sdk.api.KsInterstitialAd;

public final class KuaishouInterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {
  public final AdLoadCallback callback;

  public KuaishouInterstitialInteractionListener(AdLoadCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onAdClicked() {
  }

  @Override
  public final void onAdClosed() {
    callback.onAdClose();
  }

  @Override
  public final void onAdShow() {
    callback.onAdShow();
    callback.onSuccess();
  }

  @Override
  public final void onPageDismiss() {
  }

  @Override
  public final void onSkippedAd() {
    callback.onAdClose();
  }

  @Override
  public final void onVideoPlayEnd() {
  }

  @Override
  public final void onVideoPlayError(int i, int i1) {
    // The second int is turned into the message string, e.g. (3, 5) becomes onError(3, "5").
    callback.onError(i, String.valueOf(i1));
  }

  @Override
  public final void onVideoPlayStart() {
  }
}
