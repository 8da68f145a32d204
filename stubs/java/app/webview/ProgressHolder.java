package app.webview;

import android.view.View;
import android.webkit.WebChromeClient;

/** Stand-in for AgentWeb's full-screen video handler, used by the chrome client. */
public interface ProgressHolder {
    void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void hideCustomView();
}
