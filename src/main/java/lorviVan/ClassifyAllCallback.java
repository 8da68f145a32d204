/*
 * Receives the reply to a request made for ClassifyListAllFragment. If the fragment is still
 * attached to an activity, the response text is handed to a ScreenStep that runs on that
 * activity's UI thread. Failures are only logged.
 */
package lorviVan;

import app.net.ApiCallback;

import com.nordevex.mbtirgtest.ui.fragment.ClassifyListAllFragment;

public final class ClassifyAllCallback implements ApiCallback {
    public final ClassifyListAllFragment fragment;

    public ClassifyAllCallback(ClassifyListAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String result) {
        ClassifyListAllFragment fragment = this.fragment;
        // getActivity() returns null once the fragment is detached; the response is then dropped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new app.task.ScreenStep(6, this, result));
        }
    }

    @Override
    public final void onFailure(Exception e) {
        app.util.ErrorLog.log(e, new StringBuilder("Error123: "), "ContentValues", e);
    }
}
