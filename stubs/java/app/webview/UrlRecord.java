package app.webview;

import android.webkit.WebView;

import androidx.collection.ArrayMap;

import java.util.Map;

/** Stand-in for AgentWeb's URL loader: loads a URL with the extra headers kept for its origin. */
public final class UrlRecord {
    public final HeaderStore cacheStore = new HeaderStore();
    public final WebView view;

    public UrlRecord(WebView view) {
        this.view = view;
    }

    public void record(String url, Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            view.loadUrl(url);
        } else {
            view.loadUrl(url, headers);
        }
    }

    /** Extra request headers, one map per scheme://authority. */
    public static final class HeaderStore {
        public final Map<String, Map<String, String>> headersByOrigin = new ArrayMap<>();
    }
}
