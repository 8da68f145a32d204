/*
 * Receives the network reply for FunTestFragment and passes the response string to a ScreenStep
 * posted on the activity's UI thread; failures are only logged.
 */
package lorviVan;

import app.net.ApiCallback;

import com.nordevex.mbtirgtest.ui.fragment.FunTestFragment;

public final class FunTestCallback implements ApiCallback {
    public final FunTestFragment fragment;

    public FunTestCallback(FunTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String response) {
        FunTestFragment fragment = this.fragment;
        // A detached fragment has no activity, so the response is dropped instead of posted.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(
                    new app.task.ScreenStep(9, this, response));
        }
    }

    @Override
    public final void onFailure(Exception e) {
        app.util.ErrorLog.log(e,
                new StringBuilder("Error123: "), "ContentValues", e);
    }
}
