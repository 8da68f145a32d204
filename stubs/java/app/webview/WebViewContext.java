package app.webview;

import android.webkit.WebView;

/** Stand-in for AgentWeb's WebView creator: the web view and its progress bar. */
public final class WebViewContext {
    public WebView view;
    public ProgressView progressView;

    public WebViewContext(WebView view, ProgressView progressView) {
        this.view = view;
        this.progressView = progressView;
    }
}
