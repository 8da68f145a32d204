package web;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Stand-in for AgentWeb's web-view parent layout: the frame that holds the page's WebView (and
 * its error view with the reload button).
 */
public class WebPage extends FrameLayout {
    private final WebView webView;

    public WebPage(Context context, WebView webView) {
        super(context);
        this.webView = webView;
        addView(webView);
    }

    public WebView getWebView() {
        return webView;
    }
}
