package app.webview;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.handler.ObjectWrapper;

import java.lang.ref.WeakReference;

/**
 * Stand-in for AgentWeb's default chrome client: moves the progress bar held by the indicator
 * wrapper and hands full-screen video to the progress holder.
 */
public final class WebChromeHandler extends ChromeChain {
    public ValueCallback<Uri[]> pendingCallback;
    public Object pendingRequest;
    public ObjectWrapper callbackWrapper;
    public ObjectWrapper indicator;
    public boolean handled;
    public WeakReference<Activity> activityRef;
    public ProgressHolder progress;
    public WebView view;
    public WeakReference<WebViewRef> viewRef;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (indicator != null && indicator.target != null) {
            ((ProgressView) indicator.target).setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View customView, CustomViewCallback callback) {
        if (progress != null && activityRef.get() != null) {
            progress.showCustomView(customView, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (progress != null) {
            progress.hideCustomView();
        }
    }
}
