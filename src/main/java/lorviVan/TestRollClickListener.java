/*
 * Copies one of a TestRollFragment's three stored "hot" URIs to the clipboard and records the
 * float click with its position. Index 0 maps to "top", 1 to "bottom" and any other to "right".
 * Unlike the TestFragment listener, each branch first checks the network, and while none is
 * available the click neither copies nor tracks anything.
 */
package lorviVan;

import android.view.View;

import app.util.ClipboardHelper;

import com.nordevex.mbtirgtest.ui.fragment.TestRollFragment;

public final class TestRollClickListener implements View.OnClickListener {
    public final TestRollFragment fragment;
    public final int index;

    public TestRollClickListener(TestRollFragment testRollFragment, int i) {
        this.index = i;
        this.fragment = testRollFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        TestRollFragment testRollFragment = this.fragment;
        switch (i) {
            case 0:
                // When the network check reports none, the click is silently ignored, with no
                // message to the user.
                if (!app.util.DeviceUtils.isNetworkUnavailable(testRollFragment.getContext())) {
                    ClipboardHelper.copyText(testRollFragment.firstHotUri);
                    testRollFragment.trackHomeFloatClick("top");
                    return;
                }
                return;
            case 1:
                if (!app.util.DeviceUtils.isNetworkUnavailable(testRollFragment.getContext())) {
                    ClipboardHelper.copyText(testRollFragment.secondHotUri);
                    testRollFragment.trackHomeFloatClick("bottom");
                    return;
                }
                return;
            default:
                // Index 2 or any unlisted value goes to thirdHotUri, and only when the network is
                // available.
                if (!app.util.DeviceUtils.isNetworkUnavailable(testRollFragment.getContext())) {
                    ClipboardHelper.copyText(testRollFragment.thirdHotUri);
                    testRollFragment.trackHomeFloatClick("right");
                    return;
                }
                return;
        }
    }
}
