package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for Pangle (CSJ) TTAdSdk, the ad SDK entry point: init with the app's config, start,
 * and hand out the ad manager. Only the members the app calls.
 */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        // The context goes unused here, while the real SDK initializes with it.
        config = adConfig;
    }

    /** Reports success once init has been given an app id, else a failure. */
    public static void start(Callback callback) {
        if (config == null || config.appId == null || config.appId.isEmpty()) {
            callback.fail(4000, "sdk not initialized with an app id");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Result of the SDK start. */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
