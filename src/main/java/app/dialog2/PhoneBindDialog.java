/*
 * Builds one of two dialogs chosen by the mode given at construction. Mode 0 inflates the
 * phone-binding layout, keeps the number field in secondaryView and wires the close icon to an
 * ActionClickListener holding the shared AppStateHub, which validates and saves the number. Any
 * other mode inflates the share layout, turns off cancelling and wires both buttons to
 * DialogDismissListener. onBackPressed and onTouchEvent branch on mode as well, so the two
 * variants also differ in back-key and outside-touch handling.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.nordevex.mbtirgtest.R;

import app.ui.AppStateHub;

/**
 * 弹窗，mode 为 0 时绑定手机号，其余 mode 为带两个关闭按钮的弹窗
 */
public final class PhoneBindDialog extends Dialog {

    public final static int DEFAULT_FLAG = 0;
    public final int mode;
    /**
     * Typed as View because it holds an EditText in mode 0 and an ImageView otherwise; callers
     * cast it to match the mode.
     */
    public View secondaryView;
    public ImageView imageButton;


    public PhoneBindDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        switch (this.mode) {
        case 0:
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_phone_bind);
            AppStateHub hub = AppStateHub.getInstance(getContext());
            // 控件
            this.secondaryView = (EditText) findViewById(R.id.edit_phone);
            // This icon closes the dialog only after a valid number is entered, since its listener
            // validates before dismissing.
            this.imageButton = (ImageView) findViewById(R.id.close);
            // 点击空白处退出
            setCanceledOnTouchOutside(true);
            // 背景透明性和大小
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
            }
            // 设置各事件
            this.imageButton.setOnClickListener(
                    new ActionClickListener(this, hub, 0));
            break;
        default:
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_share);
            // With cancelling off, the two buttons are the only way this code closes the dialog.
            setCancelable(false);
            this.imageButton = (ImageView) findViewById(R.id.close_btn);
            this.secondaryView = (ImageView) findViewById(R.id.save_btn);
            // 两个按钮都关闭弹窗
            this.imageButton.setOnClickListener(
                    new DialogDismissListener(this, 0));
            ((ImageView) this.secondaryView).setOnClickListener(
                    new DialogDismissListener(this, 1));
        }
    }

    @Override
    public final void onBackPressed() {
        switch (this.mode) {
        case 0:
            // Mode 0 ignores back; other modes defer to Dialog, which does not cancel because
            // setCancelable(false) was set in onCreate.
            break;
        default:
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        switch (this.mode) {
        case 0:
            if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                // 点击窗口外不消费事件
                return false;
            }
            break;
        default:
            if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                // 点击窗口外消费事件
                return true;
            }
        }
        return super.onTouchEvent(motionEvent);
    }
}
