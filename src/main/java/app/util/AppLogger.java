package app.util;

import android.util.Log;

/** Logs errors the app catches and goes on from. */
public final class AppLogger {
    public static void logError(Throwable th) {
        // A throwable without a message logs the text "null" together with its stack trace.
        Log.e("AppLogger", String.valueOf(th.getMessage()), th);
    }
}
