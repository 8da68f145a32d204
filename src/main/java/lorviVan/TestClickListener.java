/*
 * Copies one of a TestFragment's three stored "hot" URIs to the clipboard, chosen by the fixed
 * index, and records the click. Index 0 pairs with "top", 1 with "bottom" and any other with
 * "right". The URI is read when clicked, so a later change to it in the fragment is picked up.
 */
package lorviVan;

import android.view.View;

import app.util.ClipboardHelper;

import com.nordevex.mbtirgtest.ui.fragment.TestFragment;

public final class TestClickListener implements View.OnClickListener {
    public final TestFragment fragment;
    public final int index;

    public TestClickListener(TestFragment testFragment, int i) {
        this.index = i;
        this.fragment = testFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        TestFragment testFragment = this.fragment;
        switch (i) {
            case 0:
                ClipboardHelper.copyText(testFragment.firstHotUri);
                testFragment.trackHomeFloatClick("top");
                return;
            case 1:
                ClipboardHelper.copyText(testFragment.secondHotUri);
                testFragment.trackHomeFloatClick("bottom");
                return;
            // Index 2 and any other value not listed land here, for example 7 copies thirdHotUri.
            default:
                ClipboardHelper.copyText(testFragment.thirdHotUri);
                testFragment.trackHomeFloatClick("right");
                return;
        }
    }
}
