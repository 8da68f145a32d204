package webpage;

import android.view.ViewGroup;

import app.webview.ChromeChain;
import app.webview.WebClientHandler;
import app.webview.WebPage2;

/**
 * Stand-in for AgentWeb's AgentBuilder: where the page goes (parent and layout params), the top
 * progress bar (off, or on with a height in px; -1 picks the default; the color is kept but
 * not drawn) and the page's chrome and web-view clients.
 */
public final class WebPageConfig {
    public final WebPage2 page = new WebPage2();
    public ViewGroup parent;
    public ViewGroup.LayoutParams layoutParams;
    public boolean indicatorEnabled = true;
    public int indicatorColor = -1;
    public int indicatorHeight = -1;
    public ChromeChain chromeClient;
    public WebClientHandler webViewClient;
}
