/*
 * Receives the reply to a request made for ClassifyListFragment. While the fragment has an
 * activity, it forwards the response text to a ScreenStep run on the UI thread. Failures are only
 * written to the error log.
 */
package lorviVan;

import app.net.ApiCallback;

import com.nordevex.mbtirgtest.ui.fragment.ClassifyListFragment;

public final class ClassifyListCallback2 implements ApiCallback {
    public final ClassifyListFragment fragment;

    public ClassifyListCallback2(ClassifyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String result) {
        ClassifyListFragment fragment = this.fragment;
        // A detached fragment has no activity, and in that case the response is discarded.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new app.task.ScreenStep(8, this, result));
        }
    }

    @Override
    public final void onFailure(Exception e) {
        app.util.ErrorLog.log(e, new StringBuilder("Error123: "), "ContentValues", e);
    }
}
