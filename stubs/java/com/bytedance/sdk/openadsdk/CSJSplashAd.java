package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Pangle (CSJ) CSJSplashAd: a loaded splash. Shown as a plain view; tapping it skips
 * the splash, which closes it.
 */
public final class CSJSplashAd {
    private final Context context;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        View view = new View(context);
        view.setOnClickListener(v -> {
            container.removeView(v);
            if (listener != null) listener.onSplashAdClose(this, 1);
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener != null) listener.onSplashAdShow(this);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
