/*
 * Renders a loaded splash as a full-size tappable label in the caller's container; the listener
 * hears show at once and close only when the label is tapped.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Pangle (CSJ) CSJSplashAd: a loaded splash. Shown as a plain coloured panel with a
 * skip label; tapping it skips the splash, which closes it.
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
        TextView view = new TextView(context);
        view.setBackgroundColor(Color.rgb(0x3F, 0x6F, 0xD8));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText("广告 · 点击跳过");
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
