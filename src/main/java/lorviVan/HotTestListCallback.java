/*
 * Handles the reply to a request made for a HotTestListFragment. Errors are logged, and a
 * successful response string goes to a ScreenStep with code 11 on the host activity's UI thread.
 */
package lorviVan;

import androidx.fragment.app.Fragment;

import app.net.ApiCallback;

import com.nordevex.mbtirgtest.ui.fragment.HotTestListFragment;

public final class HotTestListCallback implements ApiCallback {

    public final HotTestListFragment fragment;

    public HotTestListCallback(HotTestListFragment hotTestListFragment) {
        this.fragment = hotTestListFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        app.util.ErrorLog.log(exc, new StringBuilder("Error123: "), "ContentValues", exc);
    }

    @Override
    public final void onSuccess(String str) {
        Fragment fragment = this.fragment;
        // With no activity (fragment detached) the response is ignored.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new app.task.ScreenStep(11, this, str));
        }
    }
}
