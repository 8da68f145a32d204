package app.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * App-wide helpers: the application context (handed over once at start by init), preference
 * writes and UMeng event reports.
 */
public abstract class Analytics {
    private static Context context;

    public static void init(Context context) {
        Analytics.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** Writes one string into the private preferences file named prefsFile. */
    public static void putString(String prefsFile, String key, String value) {
        context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Reports a UMeng event with optional attributes. */
    public static void logEvent(Context context, String eventId, Map<String, Object> attributes) {
        MobclickAgent.onEventObject(context, eventId, attributes);
    }
}
