package ui.handler;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment;

/**
 * Chrome client of the app's web pages; kind 1 serves WebViewFragment, whose header shows the
 * page title once it arrives.
 */
public final class PageChromeClient extends WebChromeClient {
    public final Object host;
    public final int kind;

    public PageChromeClient(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Null or empty titles keep the current header, and other kinds ignore titles. A kind 1
        // host that is not a WebViewFragment throws ClassCastException.
        if (kind == 1 && title != null && !title.isEmpty()) {
            ((WebViewFragment) host).titleView.setText(title);
        }
    }
}
