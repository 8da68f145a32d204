/*
 * Receives the reply to a request made for TestFragment and, while the fragment is attached,
 * passes the response text to a ScreenStep on the activity's UI thread. Failures only reach the
 * error log.
 */
package lorviVan;

import app.net.ApiCallback;

import com.nordevex.mbtirgtest.ui.fragment.TestFragment;

public final class TestFragmentCallback implements ApiCallback {
    public final TestFragment fragment;

    public TestFragmentCallback(TestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String result) {
        TestFragment fragment = this.fragment;
        // A fragment with no activity drops the response.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new app.task.ScreenStep(12, this, result));
        }
    }

    @Override
    public final void onFailure(Exception e) {
        app.util.ErrorLog.log(e, new StringBuilder("Error123: "), "ContentValues", e);
    }
}
