/*
 * Shows a confirm-or-cancel choice as a borderless, transparent dialog with custom content. The
 * constructor clears the base dialog's title, message and footer and fixes its width.
 * createContentView inflates the layout and hooks btn_submit to confirm and dismiss, and right_btn
 * to dismiss only.
 */
package ui.testquestion;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.util.DeviceUtils;
import com.selberen.library_common.ui.view.CustomContainerLayout;
import com.selberen.module_tqa.R;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity;

import app.dialog.BaseMessageDialog;
import app.testquestion.callbacks.ActivityActionLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TestQuestionChoiceDialog extends BaseMessageDialog {
    public final Function0<Unit> onConfirm;

    public TestQuestionChoiceDialog(TestQuestionActivity activity, ActivityActionLambda onConfirm) {
        super(activity);
        // Public so DialogChoiceListener can invoke it when confirm is clicked.
        this.onConfirm = onConfirm;

        setTitle("");
        setMessage("");
        setShowFooter(false);
        setCornerRadii(new float[]{0});
        setBackgroundColor(Color.TRANSPARENT);
        setWidth(DeviceUtils.dp2pxInt(316));
    }

    @Override
    public final void setupContent() {

    }

    @Override
    public final View createContentView(FrameLayout firstAppView) {
        // attachToRoot is false, so the view takes layout params from firstAppView but is returned
        // for the caller to add.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_test_question_choice_dialog, firstAppView, false);

        CustomContainerLayout leftLayout = layout.findViewById(R.id.btn_submit);
        CustomContainerLayout rightLayout = layout.findViewById(R.id.right_btn);

        // 点击事件处理
        leftLayout.setOnClickListener(new DialogChoiceListener(this, 0));
        // Action 1 lands in the listener's default branch, as would any nonzero code.
        rightLayout.setOnClickListener(new DialogChoiceListener(this, 1));
        return layout;
    }


}
