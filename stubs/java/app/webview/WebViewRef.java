package app.webview;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/** Stand-in for AgentWeb's per-view handle: a weak pointer to one WebView. */
public final class WebViewRef {
    public final WeakReference<WebView> view;

    WebViewRef(WebView view) {
        this.view = new WeakReference<>(view);
    }
}
