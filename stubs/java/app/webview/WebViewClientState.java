package app.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * Stand-in for AgentWeb's default web-view client: http(s) pages load in the view; when
 * interception is on, other schemes (app links) go to the system, once per URL.
 */
public final class WebViewClientState extends WebClientChain {
    public Object pendingHandler;
    public Set<String> handledUrls;
    public Set<String> blockedUrls;
    public WebView view;
    public WeakReference<Activity> activityRef;
    public boolean enabled;
    public WeakReference<WebViewRef> viewRef;
    public boolean redirectEnabled;
    public int timeoutMs;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        Activity activity = activityRef.get();
        if (!enabled || activity == null || blockedUrls.contains(url)) {
            return true;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            handledUrls.add(url);
        } catch (ActivityNotFoundException e) {
            blockedUrls.add(url);
        }
        return true;
    }
}
