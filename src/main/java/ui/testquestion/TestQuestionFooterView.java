/*
 * Builds a fixed-size dialog of 324 by 282 dp with no title, message, footer, corner rounding or
 * background. Its whole content is an inflated footer layout. createContentView wires that
 * layout's btn_submit button to a CloseClickListener built with this dialog and the value 11.
 */
package ui.testquestion;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import app.util.DeviceUtils;
import com.selberen.library_common.ui.view.CustomButton;
import com.selberen.module_tqa.R;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity;

import app.dialog.BaseMessageDialog;
import app.testquestion.callbacks.ActivityActionLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import draviVio.CloseClickListener;

/**
 * 测试问题页面底部视图
 */
public final class TestQuestionFooterView extends BaseMessageDialog {
    public static final int DEFAULT_INDEX = 0;
    public final Function0<Unit> onConfirm;

    public TestQuestionFooterView(TestQuestionActivity activity, ActivityActionLambda onConfirm) {
        super(activity);
        this.onConfirm = onConfirm;

        setWidth(DeviceUtils.dp2pxInt(324));
        setHeight(DeviceUtils.dp2pxInt(282));
        setTitle("");
        setMessage("");
        setShowFooter(false);
        setCornerRadii(new float[]{0});
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void setupContent() {
    }

    @Override
    public final View createContentView(FrameLayout firstAppView) {
        // Inflated without attaching to firstAppView; the returned view becomes the dialog's
        // content.
        View footerView = getLayoutInflater().inflate(R.layout.layout_test_question_footer, firstAppView, false);

        CustomButton btnSelectLang = footerView.findViewById(R.id.btn_submit);

        // 点击事件处理
        btnSelectLang.setOnClickListener(new CloseClickListener(this, 11));

        return footerView;
    }

}
