package app.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/** Stand-in for AgentWeb's download handler: hands the file URL to the system to download. */
public final class DownloadListener implements android.webkit.DownloadListener {
    private final Activity activity;
    private final WebView view;

    public DownloadListener(Activity activity, WebView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
