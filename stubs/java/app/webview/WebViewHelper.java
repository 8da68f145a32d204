package app.webview;

import android.webkit.WebView;

import androidx.collection.SimpleArrayMap;

/** Stand-in for AgentWeb's JS-interface holder: registers named Java objects on the web view. */
public final class WebViewHelper {
    public Object options;
    public WebViewContext context;
    public WebView view;

    public void applyHeaders(SimpleArrayMap<String, Object> objects) {
        for (int i = 0; i < objects.size(); i++) {
            view.addJavascriptInterface(objects.valueAt(i), objects.keyAt(i));
        }
    }
}
