package app.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Stand-in for AgentWeb's chained chrome client: passes each event on to its delegate. */
public class ChromeChain extends WebChromeClient {
    public WebChromeClient delegate;
    public ChromeChain next;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }
}
