package androidx.compose.runtime.changelist;

import android.util.Log;

/**
 * Shared helpers called under this name across the app; ciTguFcl logs a failed request.
 */
public final class iQEEqi {
    private iQEEqi() {
    }

    /** Logs prefix + the message of e as an error under tag, with the stack trace of cause. */
    public static void ciTguFcl(Throwable e, StringBuilder prefix, String tag, Throwable cause) {
        Log.e(tag, prefix.append(e.getMessage()).toString(), cause);
    }
}
