package app.webview;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import androidx.collection.SimpleArrayMap;

import app.handler.ObjectWrapper;

import webpage.WebPageConfig;

/**
 * Stand-in for AgentWeb's page object: the web view with the settings, clients, progress bar and
 * JS objects that WebLoader.setupWebView puts on it.
 */
public final class WebPage2 {
    public Activity activity;
    public WebViewContext context;
    public WebViewConfig config;
    public WebHost host;
    public WebViewHelper helper;
    public Object options;
    public final SimpleArrayMap<String, Object> headers = new SimpleArrayMap<>();
    public UrlRecord urlRecord;
    public ObjectWrapper wrapper;
    public ProgressHolder progress;
    public ChromeChain chromeChain;
    public WebClientHandler clientHandler;
    public boolean interceptEnabled;
    public boolean redirectEnabled;
    public int timeoutMs;

    /** AgentWeb.with(activity): a builder for a page hosted by the activity. */
    public static WebPageConfig newConfig(Activity activity) {
        WebPageConfig config = new WebPageConfig();
        config.page.activity = activity;
        return config;
    }

    /** AgentWeb.with(fragment): a builder for a page hosted by the fragment's activity. */
    public static WebPageConfig newConfig(Fragment fragment) {
        return newConfig(fragment.requireActivity());
    }
}
