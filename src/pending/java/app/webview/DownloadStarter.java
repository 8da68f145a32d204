/*
 * Starts a download for one URL on behalf of a listener, but only while its activity is alive and
 * not finishing. It builds a request and stores it in the listener's request map under the URL. It
 * then either starts the download at once or, on listed mobile network subtypes, hands a pending
 * action to the web view controller so the user can confirm first.
 */
package app.webview;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.download.library.ResourceRequest;

import java.lang.ref.Reference;

public final class DownloadStarter implements Runnable {

    public final DownloadListener owner;
    public final String url;

    public DownloadStarter(DownloadListener owner, String url, String s, String s1, String s2, long l) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        final DownloadListener listener = owner;
        Reference reference = listener.activityRef;
        // The activity is read again before prompting, because the reference can be cleared
        // between reads.
        if (reference.get() != null && !((Activity) reference.get()).isFinishing()) {
            String s = url;
            ResourceRequest request = listener.createRequest(s);
            // The request is stored before the prompt decision, so it exists even while the
            // download waits for confirmation.
            listener.requests.put(s, request);
            if (!listener.shouldSkipPrompt(s)) {
                // Type 0 is ConnectivityManager.TYPE_MOBILE; with no active network, info is null
                // and the download starts without a prompt.
                NetworkInfo networkInfo = ((ConnectivityManager) listener.context.getSystemService("connectivity")).getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getType() == 0) {
                    // On these mobile network subtypes the download waits for the user's confirmation
                    boolean prompt;
                    // Subtypes 1 through 15 prompt; 0 or anything above 15 does not.
                    switch (networkInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            prompt = true;
                            break;

                        default:
                            prompt = false;
                            break;
                    }
                    if (prompt) {
                        Activity activity = (Activity) reference.get();
                        if (activity != null && !activity.isFinishing()) {
                            WebViewRef webViewRef = (WebViewRef) listener.controllerRef.get();
                            // When the controller or activity is gone, the return below still
                            // applies, so no download starts.
                            if (webViewRef != null) {
                                PendingAction pendingAction = new PendingAction(listener, s, 0);
                                webViewRef.onDownloadPrompt(s, pendingAction);
                            }
                        }
                        return;
                    }
                }
            }
            // Reached when the prompt is skipped, the network is not mobile, or the subtype needs
            // no confirmation.
            listener.startDownload(s);
        }
    }

}
