package webpage;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.web.WebLoader;
import app.webview.ProgressBarView;
import app.webview.UrlRecord;
import app.webview.WebPage2;
import app.webview.WebViewContext;

import web.WebPage;

/**
 * Stand-in for AgentWeb's createAgentWeb(): makes the WebView (with the progress bar when it is
 * on) inside its parent layout, adds that to the configured parent and returns the loader
 * (PreAgentWeb) whose setupWebView()/loadUrl() are ready()/go().
 */
public final class WebPageBuilder {
    private final WebPageConfig config;

    public WebPageBuilder(WebPageConfig config) {
        this.config = config;
    }

    public WebLoader build() {
        WebPage2 page = config.page;
        Activity activity = page.activity;
        WebView view = new WebView(activity);
        WebPage frame = new WebPage(activity, view);
        ProgressBarView bar = null;
        if (config.indicatorEnabled) {
            bar = new ProgressBarView(activity);
            int height = config.indicatorHeight > 0 ? config.indicatorHeight
                    : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, activity.getResources().getDisplayMetrics());
            frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        config.parent.addView(frame, config.layoutParams);
        page.context = new WebViewContext(view, bar);
        page.urlRecord = new UrlRecord(view);
        page.chromeChain = config.chromeClient;
        page.clientHandler = config.webViewClient;
        return new WebLoader(page);
    }
}
