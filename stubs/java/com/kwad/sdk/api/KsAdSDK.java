package com.kwad.sdk.api;

import android.content.Context;

/**
 * Stand-in for Kuaishou KsAdSDK. As in the SDK, there is no load manager until init() and start()
 * have run; start() reports to the config's start callback (an empty app id fails).
 */
public final class KsAdSDK {
    private static SdkConfig config;
    private static Context context;
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static void init(Context ctx, SdkConfig sdkConfig) {
        context = ctx.getApplicationContext();
        config = sdkConfig;
    }

    public static void start() {
        if (config == null) return;
        if (config.appId == null || config.appId.isEmpty()) {
            if (config.startCallback != null) config.startCallback.onFail(-1, "app id is empty");
            return;
        }
        loadManager = new KsLoadManager(context);
        if (config.startCallback != null) config.startCallback.onSuccess();
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
