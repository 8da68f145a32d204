/*
 * Runs one deferred step picked by step, casting payload to the type that step expects, so a
 * mismatched payload throws ClassCastException. Step 0 posts a new step-1 action that carries the
 * same WebLoader and dark flag. Step 1 takes the SplashActivity from that loader's target. Every
 * other value restyles a WebViewFragment's title and back icon.
 */
package com.nordevex.mbtirgtest;

import android.os.Handler;

import app.net.ApiClient;

import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment;

import app.web.WebLoader;
import lorviVan.WebViewFragmentHolder;

public final class DeferredAction implements Runnable {
    public final Object payload;
    public final int step;

    public DeferredAction(int step, boolean dark, Object payload) {
        this.step = step;
        this.payload = payload;
        this.dark = dark;
    }

    public final boolean dark;

    @Override // java.lang.Runnable
    public final void run() {
        boolean isDark = this.dark;
        Object obj = this.payload;
        switch (this.step) {
            case 0:
                // Wait two seconds, then run step 1
                WebLoader splashAction = (WebLoader) obj;
                // getClass() keeps no result; it only makes a null payload fail here with
                // NullPointerException before anything is scheduled.
                splashAction.getClass();
                // The no-argument Handler binds to the calling thread's Looper, so step 0 must run
                // on a thread that has one.
                new Handler().postDelayed(new DeferredAction(1, isDark, splashAction), 2000L);
                return;
            // Step 1 requests system control with authorization. The response goes to a
            // WebLoader in mode 3 that carries the same dark flag.
            case 1:
                SplashActivity splashActivity = (SplashActivity) ((WebLoader) obj).target;
                splashActivity.getClass();
                ApiClient.getAuthorized(splashActivity, "/api/getSystemControl", new WebLoader(3, isDark, splashActivity), null);
                return;
            default:
                WebViewFragment webViewFragment = ((WebViewFragmentHolder) obj).webFragment;
                if (isDark) {
                    // -16777216 is 0xFF000000, opaque black, for dark mode; the light branch uses
                    // -1, which is opaque white.
                    webViewFragment.titleView.setTextColor(-16777216);
                    webViewFragment.backButton.setImageResource(R.mipmap.ic_back_dark);
                    return;
                } else {
                    webViewFragment.titleView.setTextColor(-1);
                    webViewFragment.backButton.setImageResource(R.mipmap.ic_back_light);
                    return;
                }
        }
    }
}
