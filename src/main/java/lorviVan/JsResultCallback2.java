/*
 * Receives values returned from JavaScript run in a WebView and writes them to the debug log under
 * the tag JS Result. The callbackId fixed at construction selects the message; onReceiveValue
 * casts the value to String and hands it to logResult, which switches on the same id again.
 */
package lorviVan;

import android.util.Log;
import android.webkit.ValueCallback;

public final class JsResultCallback2 implements ValueCallback {
    public final int callbackId;

    public JsResultCallback2(int callbackId) {
        this.callbackId = callbackId;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // Every case, the default included, does the same thing, so the id only matters inside
        // logResult.
        switch (callbackId) {
            case 0: {
                logResult((String) value);
                return;
            }
            case 1: {
                logResult((String) value);
                return;
            }
            case 2: {
                logResult((String) value);
                return;
            }
            case 3: {
                logResult((String) value);
                return;
            }
            case 4: {
                logResult((String) value);
                return;
            }
            case 5: {
                logResult((String) value);
                return;
            }
            default:
                logResult((String) value);
        }
    }

    public final void logResult(String value) {
        // Ids 1, 4 and 5 put their own label before the value, while ids 0, 2, 3 and any other id
        // share the plain prefix. For example, id 4 with value true logs Result from JS:
        // onPayCallbacktrue, with no separator.
        switch (callbackId) {
            case 0: {
                Log.d("JS Result", "Result from JS: " + value);
                return;
            }
            case 1: {
                Log.d("JS Result", "Result from JS: onAppCreatePayCallbackTwo" + value);
                return;
            }
            case 2: {
                Log.d("JS Result", "Result from JS: " + value);
                return;
            }
            case 3: {
                Log.d("JS Result", "Result from JS: " + value);
                return;
            }
            case 4: {
                Log.d("JS Result", "Result from JS: onPayCallback" + value);
                return;
            }
            case 5: {
                Log.d("JS Result", "显示挽留弹窗" + value);
                return;
            }
            default:
                Log.d("JS Result", "Result from JS: " + value);
        }
    }
}
