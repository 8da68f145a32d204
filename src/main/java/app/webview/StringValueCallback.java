/*
 * Adapter that casts each incoming value to String and forwards it to the wrapped callback when
 * one is set.
 */
package app.webview;

import android.webkit.ValueCallback;

public final class StringValueCallback implements ValueCallback {

    public final ValueCallback delegate;

    public StringValueCallback(ValueCallback valueCallback) {
        delegate = valueCallback;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // The cast runs before the null check, so a non-String value throws even with no delegate.
        String s = (String) obj;
        if (delegate != null)
            delegate.onReceiveValue(s);
    }
}
