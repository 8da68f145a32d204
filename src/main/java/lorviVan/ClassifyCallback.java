/*
 * Handles the network reply for one list position of ClassifyListFragment. A successful response
 * string is handed, with the stored position, to a ClassifyListBinder run on the UI thread;
 * failures only go to the error log.
 */
package lorviVan;

import app.net.ApiCallback;

import com.nordevex.mbtirgtest.ui.fragment.ClassifyListFragment;

public final class ClassifyCallback implements ApiCallback {
    public final ClassifyListFragment fragment;
    public final int position;

    public ClassifyCallback(ClassifyListFragment fragment, int position1) {
        this.fragment = fragment;
        this.position = position1;
    }

    @Override
    public final void onSuccess(String response) {
        ClassifyListFragment fragment = this.fragment;
        // A detached fragment has no activity, so the response is dropped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ClassifyListBinder(this, response, position));
        }
    }

    @Override
    public final void onFailure(Exception e) {
        app.util.ErrorLog.log(e,
                new StringBuilder("Error123: "), "ContentValues", e);
    }
}
