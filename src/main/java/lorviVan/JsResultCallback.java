/*
 * Logs the value that a WebView script evaluation hands back, under the tag "JS Result".
 */
package lorviVan;

import android.util.Log;
import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback<String> {
    /**
     * Mode 0 and every other value produce the same log line, so the mode does not change the
     * output.
     */
    public final int mode;
    public final Object payload;

    public JsResultCallback(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    public final void logResult(String result) {
        switch (this.mode) {
            case 0:
                Log.d("JS Result", "Result from JS: " + result);
                return;
            default:
                Log.d("JS Result", "Result from JS: " + result);
                return;
        }
    }

    @Override
    public final void onReceiveValue(String obj) {
        switch (this.mode) {
            case 0:
                logResult((String) obj);
                return;
            default:
                logResult((String) obj);
                return;
        }
    }
}
