package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for Tencent GDT GDTAdSdk: init with the app id, then start, which reports to its
 * listener (an empty app id fails).
 */
public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onStartFailed(new IllegalStateException("GDTAdSdk not initialized with an app id"));
        } else {
            listener.onStartSuccess();
        }
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
