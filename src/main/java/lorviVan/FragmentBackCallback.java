/*
 * Runnable that performs one of two actions on a WebViewFragment2, chosen by kind: kind 0 calls
 * the page's showTestRetentionDialog() script with a JsResultCallback2 of mode 5, and any other
 * kind makes the fragment's back button visible.
 */
package lorviVan;

import android.view.View;
import android.webkit.WebView;

import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment2;

public final class FragmentBackCallback implements Runnable {
    public final int kind;
    public final WebViewFragment2 WebFragment;

    public FragmentBackCallback( WebViewFragment2 WebFragment, int kind) {
        this.kind = kind;
        this.WebFragment = WebFragment;
    }
    @Override
    public final void run() {
        int kind = this.kind;
        WebViewFragment2 WebFragment = this.WebFragment;
        switch (kind) {
            case 0:
                WebView webView = WebFragment.webView;
                // Only kind 0 needs the WebView; if it is still null, the run ends without calling
                // the script.
                if (webView == null) {
                    return;
                }
                webView.evaluateJavascript("javascript:showTestRetentionDialog();", new JsResultCallback2(5));
                return;
            default:
                WebFragment.backButton.setVisibility(View.VISIBLE);
                return;
        }

    }

}
