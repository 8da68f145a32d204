/*
 * Handles clicks for TestQuestionChoiceDialog buttons, picking behavior from the action code the
 * listener was built with.
 */
package ui.testquestion;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogChoiceListener implements View.OnClickListener {
    public final int action;
    public final TestQuestionChoiceDialog dialog;

    public DialogChoiceListener(TestQuestionChoiceDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            // Action 0 runs the dialog's onConfirm before dismissing, so the callback fires while
            // the dialog is still showing; any other code only dismisses.
            case 0:
                // Throws at click time if the listener was built with a null dialog.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.onConfirm.invoke();
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
        }
    }
}
