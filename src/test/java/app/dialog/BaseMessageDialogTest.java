/*
 * Shows a small BaseMessageDialog subclass in a Robolectric activity and checks how the base class
 * lays out the title, message and buttons from the strings it is given. It also checks that the
 * positive button dismisses the dialog.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selberen.library_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseMessageDialogTest {

    /**
     * Overrides only what the base class asks for: a blank title, a message, an empty negative
     * text, no setup work and a bare View as the content.
     */
    private static final class ExitDialog extends BaseMessageDialog {
        ExitDialog(Context context) {
            super(context);
        }

        @Override
        public String getTitle() {
            // The test expects this single space to hide the title view, so a blank title counts
            // like an empty one, not only "".
            return " ";
        }

        @Override
        public String getMessage() {
            return "确定退出测试吗？";
        }

        @Override
        public String getNegativeText() {
            return "";
        }

        @Override
        public void setupContent() {
        }

        @Override
        public View createContentView(FrameLayout parent) {
            return new View(parent.getContext());
        }
    }

    @Test
    public void blankTitleAndNegativeTextHideTheirViewsAndPositiveButtonDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExitDialog dialog = new ExitDialog(activity);
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        TextView message = dialog.findViewById(R.id.tv_msg);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("确定退出测试吗？", message.getText().toString());
        // Empty negative text hides both the negative button and the line_btn divider next to it.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_no).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.line_btn).getVisibility());

        assertTrue(dialog.isShowing());
        // No dismiss call is made here; the positive button's click alone closes the dialog.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(dialog.isShowing());
    }
}
