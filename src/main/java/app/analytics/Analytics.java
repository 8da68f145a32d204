package app.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import core.AppCore;

/**
 * App-wide helpers: preference writes and UMeng event reports.
 */
public abstract class Analytics {
    /** Writes one string into the private preferences file named prefsFile. */
    public static void putString(String prefsFile, String key, String value) {
        // Uses the application context, not the caller's. apply() writes in the background and
        // reports no result.
        AppCore.getContext().getSharedPreferences(prefsFile, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Reports a UMeng event with optional attributes. */
    public static void logEvent(Context context, String eventId, Map<String, Object> attributes) {
        // attributes are passed on as given.
        MobclickAgent.onEventObject(context, eventId, attributes);
    }
}
