package app.util;

import android.util.Log;

/** Logs the failures of the app's requests. */
public final class ErrorLog {
    private ErrorLog() {
    }

    /** Logs prefix + the message of e as an error under tag, with the stack trace of cause. */
    public static void log(Throwable e, StringBuilder prefix, String tag, Throwable cause) {
        // append writes into the caller's builder, so reusing that builder repeats the message.
        Log.e(tag, prefix.append(e.getMessage()).toString(), cause);
    }
}
