/*
 * WebView client whose behavior depends on kind and on the host object, which each branch casts to
 * a different type: kind 0 expects a WebViewFragment2, kind 1 a WebViewActivity, and other kinds
 * the webview library's WebViewFragment. When a page finishes, kind 1 and the other kinds copy the
 * page title into the host's header bar if the host has no preset title, while kind 0 posts a
 * ScreenStep to the UI thread. For kind 0 only, links whose scheme is not http or https are handed
 * to an ACTION_VIEW intent instead of being loaded in the WebView. The host must match the kind it
 * is created with, or the casts below fail.
 */
package lorviVan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment2;
import com.selberen.library_common.ui.view.HeaderBarView;
import com.selberen.library_webview.ui.activity.WebViewActivity;
import com.selberen.library_webview.ui.fragment.WebViewFragment;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import app.webview.WebClientHandler;

public final class WebViewClientAdapter extends WebClientHandler {
    public final int kind;
    public final Object host;

    public WebViewClientAdapter(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        int kind = this.kind;
        switch (kind) {
            // Only kind 0 forwards page starts to WebClientHandler; for other kinds
            // WebClientHandler.onPageStarted is never called.
            case 0:
                super.onPageStarted(view, url, favicon);
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        int kind = this.kind;
        Object host = this.host;
        switch (kind) {
            case 0:
                super.onPageFinished(view, url);
                Fragment webFragment1 = (WebViewFragment2) host;
                // getActivity() is null once the fragment is detached, so this check stops a late
                // page-finish from posting to a missing activity. The ScreenStep receives this
                // client and the WebView.
                if (webFragment1.getActivity() != null) {
                    webFragment1.getActivity().runOnUiThread(new app.task.ScreenStep(17, this, view));
                }
                return;
            case 1:
                super.onPageFinished(view, url);
                String activityTitle = "";
                if (view != null) {
                    WebViewActivity webViewActivity = (WebViewActivity) host;
                    String pageTitle = webViewActivity.pageTitle;
                    // The WebView's title is used only when the activity has no preset pageTitle
                    // and the URL is non-empty. If getTitle() returns null, the header gets the
                    // empty-string default, not its old text.
                    if (TextUtils.isEmpty(pageTitle) && url != null && !TextUtils.isEmpty(url)) {
                        HeaderBarView headerBarView = webViewActivity.mHbvTitle;
                        // mHbvTitle is a late-initialized property, so reaching this point before
                        // it is set throws UninitializedPropertyAccessException rather than a
                        // NullPointerException.
                        if (headerBarView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHbvTitle");
                            throw null;
                        }
                        String title = view.getTitle();
                        if (title != null) {
                            activityTitle = title;
                        }
                        headerBarView.setTitle(activityTitle);
                    }
                }
                return;
            default:
                super.onPageFinished(view, url);
                String fragmentTitle = "";
                if (view != null) {
                    WebViewFragment webFragment = (WebViewFragment) host;
                    String fixedTitle = webFragment.title;
                    // Same rule as kind 1 but reads the fragment's title field: a fragment with a
                    // null or empty title that loads a page titled "Results" shows "Results" in
                    // its header.
                    if (TextUtils.isEmpty(fixedTitle) && url != null && !TextUtils.isEmpty(url)) {
                        HeaderBarView headerBarView2 = webFragment.mHbvTitle;
                        if (headerBarView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHbvTitle");
                            throw null;
                        }
                        String title2 = view.getTitle();
                        if (title2 != null) {
                            fragmentTitle = title2;
                        }
                        headerBarView2.setTitle(fragmentTitle);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        int kind = this.kind;
        Object host = this.host;
        switch (kind) {
            case 0:
                WebViewFragment2 webFragment = (WebViewFragment2) host;
                // Uri.parse does not validate its input. A string such as "mailto:x" gives scheme
                // mailto, and a string with no scheme gives null; both go to the intent path here.
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK is set because the intent is started from outside an activity's
                        // own task stack; the WebResourceRequest overload below does not set it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (webFragment.getContext() != null) {
                            if (intent.resolveActivity(webFragment.getContext().getPackageManager()) != null) {
                                webFragment.startActivity(intent);
                            } else {
                                Log.e("WebView", "无法处理的自定义协议: " + scheme);
                            }
                        }
                        // Returning true stops the WebView from loading the URL itself. For a
                        // non-web scheme this happens even when no app resolves it or the fragment
                        // has no context.
                        return true;
                    } catch (Exception e) {
                        // Any exception from building or starting the intent is logged, and the
                        // URL is still consumed.
                        Log.e("WebView", "处理自定义协议时发生错误: " + e.getMessage());
                        return true;
                    }
                }
                // http and https return false, so the WebView loads them in-page.
                return false;
            case 1:
                return super.shouldOverrideUrlLoading(view, url);
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        int kind = this.kind;
        Object host = this.host;
        switch (kind) {
            case 0:
                Uri uri = request.getUrl();
                String scheme = uri.getScheme();
                // Unlike the String overload, a null scheme returns false here and the WebView
                // loads the request itself. Only non-null schemes other than http and https reach
                // the intent.
                if (scheme == null || scheme.equals("http") || scheme.equals("https")) {
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Here the cast is inside the try, so a host of the wrong type is caught,
                    // logged and the URL consumed; in the String overload the cast comes before
                    // the try.
                    WebViewFragment2 webFragment = (WebViewFragment2) host;
                    if (webFragment.getContext() != null) {
                        if (intent.resolveActivity(webFragment.getContext().getPackageManager()) != null) {
                            webFragment.startActivity(intent);
                        } else {
                            Log.e("WebViewFragment", "无法处理的自定义协议: " + scheme);
                        }
                    }
                    return true;
                } catch (Exception e) {
                    Log.e("WebViewFragment", "处理自定义协议时发生错误: " + e.getMessage());
                    return true;
                }
            // Kind 1 and the other kinds leave both overloads to WebClientHandler's own decision.
            case 1:
                return super.shouldOverrideUrlLoading(view, request);
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        int kind = this.kind;
        switch (kind) {
            // Every kind delegates to WebClientHandler, so this client adds no request
            // interception of its own.
            case 0:
                return super.shouldInterceptRequest(view, request);
            case 1:
                return super.shouldInterceptRequest(view, request);
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }

}
