/*
 * Holds a page handler and a WebSettings reference as public fields.
 */
package app.webview;

import android.webkit.WebSettings;

public final class WebViewConfig implements WebHost {

    public WebPage2 handler;
    public WebSettings settings;

}
