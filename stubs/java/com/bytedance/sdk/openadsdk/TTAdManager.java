package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for Pangle (CSJ) TTAdManager: creates the ad loader for a context. */
public final class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
