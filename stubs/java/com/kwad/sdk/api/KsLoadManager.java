/*
 * Each load posts its answer to the main thread; a served scene gets one splash, reward or
 * interstitial ad but as many feed ads as its adNum, so an adNum of zero yields an empty feed list
 * rather than an error.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Kuaishou KsLoadManager. No ad service is reached: a scene with a positive position
 * id is served with plain local ads, any other gets no fill (error 40003). Results arrive later on
 * the main thread.
 */
public final class KsLoadManager {
    static final int NO_FILL = 40003;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    KsLoadManager(Context context) {
        this.context = context;
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        main.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_FILL, "no fill for " + scene.posId);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        main.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_FILL, "no fill for " + scene.posId);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) ads.add(new KsFeedAd(context));
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        main.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_FILL, "no fill for " + scene.posId);
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            ads.add(new KsRewardVideoAd());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        main.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_FILL, "no fill for " + scene.posId);
                return;
            }
            List<KsInterstitialAd> ads = new ArrayList<>();
            ads.add(new KsInterstitialAd());
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(ads);
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }
}
