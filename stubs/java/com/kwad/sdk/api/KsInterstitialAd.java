/*
 * Interstitial whose show posts to the activity's decor view and ignores the play config.
 */
package com.kwad.sdk.api;

import android.app.Activity;

/** Stand-in for Kuaishou KsInterstitialAd: shown at once, it reports show and close. */
public final class KsInterstitialAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        activity.getWindow().getDecorView().post(() -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onAdClosed();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
