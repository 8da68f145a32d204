/*
 * Handles the reply to a request made for a ClassifyListAllFragment. A failure is logged with an
 * "Error123: " prefix, and a successful response string goes to a ScreenStep with code 5 on the UI
 * thread.
 */
package lorviVan;

import androidx.fragment.app.Fragment;

import app.net.ApiCallback;

import com.nordevex.mbtirgtest.ui.fragment.ClassifyListAllFragment;

public final class ClassifyListCallback implements ApiCallback {

    public final ClassifyListAllFragment fragment;

    public ClassifyListCallback(ClassifyListAllFragment classifyListAllFragment) {
        this.fragment = classifyListAllFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        app.util.ErrorLog.log(exc, new StringBuilder("Error123: "), "ContentValues", exc);
    }

    @Override
    public final void onSuccess(String str) {
        Fragment fragment = this.fragment;
        // A detached fragment has no activity, so in that case the response is dropped, not
        // delivered.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new app.task.ScreenStep(5, this, str));
        }
    }
}
