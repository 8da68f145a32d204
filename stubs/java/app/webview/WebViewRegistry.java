package app.webview;

import android.webkit.WebView;

import java.util.Map;
import java.util.WeakHashMap;

/** Stand-in for AgentWeb's per-view handle lookup: one WebViewRef per WebView. */
public final class WebViewRegistry {
    private static final Map<WebView, WebViewRef> REFS = new WeakHashMap<>();

    private WebViewRegistry() {
    }

    public static synchronized WebViewRef refFor(WebView view) {
        WebViewRef ref = REFS.get(view);
        if (ref == null) {
            ref = new WebViewRef(view);
            REFS.put(view, ref);
        }
        return ref;
    }
}
