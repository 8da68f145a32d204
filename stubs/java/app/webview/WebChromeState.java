package app.webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Set;

/** Stand-in for AgentWeb's full-screen video handler: shows the video view over the activity. */
public final class WebChromeState implements ProgressHolder {
    public Set<Object> flagSet;
    public View fullscreenView;
    public WebChromeClient.CustomViewCallback fullscreenCallback;
    public Activity activity;
    public WebView view;

    @Override
    public void showCustomView(View customView, WebChromeClient.CustomViewCallback callback) {
        hideCustomView();
        fullscreenView = customView;
        fullscreenCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(customView);
        view.setVisibility(View.GONE);
    }

    @Override
    public void hideCustomView() {
        if (fullscreenView != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(fullscreenView);
            fullscreenView = null;
            view.setVisibility(View.VISIBLE);
        }
        if (fullscreenCallback != null) {
            fullscreenCallback.onCustomViewHidden();
            fullscreenCallback = null;
        }
    }
}
