/*
 * Relays browser-page events to whatever getDelegate() returns, with no logic in between: main
 * view, download and open prompts, messages, permission results, JavaScript dialogs, page errors
 * and SSL errors. The class and every override are final, so any change in behavior belongs in the
 * delegate.
 */
package app.webview;

import android.app.Activity;
import android.net.http.SslError;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * Forwards each callback unchanged to getDelegate() and keeps no state of its own.
 */
public final class ChromeClientDelegate extends WebViewRef {

    @Override
    public final void onShowMainView() {
        getDelegate().onShowMainView();
    }

    @Override
    public final void onDownloadPrompt(String input, PendingAction callback) {
        getDelegate().onDownloadPrompt(input, callback);
    }

    @Override
    public final void onShowMessage(String input) {
        getDelegate().onShowMessage(input);
    }

    @Override
    public final void onPermissionsResult(String[] input) {
        getDelegate().onPermissionsResult(input);
    }

    @Override
    public final void onJsConfirm(WebView view, String s, String s1, JsResult jsresult) {
        // The JsResult passes through untouched; in Android WebView the page's script stays
        // blocked until confirm() or cancel() is called on it, so that duty falls to the delegate.
        getDelegate().onJsConfirm(view, s, s1, jsresult);
    }

    @Override
    public final void onOpenPrompt(WebView view, String userAgent, PendingAction callback) {
        getDelegate().onOpenPrompt(view, userAgent, callback);
    }

    @Override
    public final void onJsAlert(WebView view, String s, String s1) {
        getDelegate().onJsAlert(view, s, s1);
    }

    @Override
    public final void bind(WebPage page, Activity activity) {
        getDelegate().bind(page, activity);
    }

    @Override
    public final void onJsPrompt(WebView view, String s, String s1, String defaultStr, JsPromptResult jspromptresult) {
        // As with onJsConfirm, the JsPromptResult must be confirmed or cancelled downstream.
        getDelegate().onJsPrompt(view, s, s1, defaultStr, jspromptresult);
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        // A PermissionRequest is answered through grant() or deny(), and nothing here calls
        // either.
        getDelegate().onPermissionRequest(request);
    }

    @Override
    public final void onPageError(WebView view, int request, String errorMsg, String failingUrl) {
        getDelegate().onPageError(view, request, errorMsg, failingUrl);
    }

    @Override
    public final void onSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load waits until proceed() or cancel() is called on the handler, which only the
        // delegate does here.
        getDelegate().onSslError(view, handler, error);
    }

}
