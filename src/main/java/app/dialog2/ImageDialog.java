/*
 * Shows the dialog_wallet_amount_hint layout in an untitled, transparent window sized to its
 * content, and wires the close icon to a CloseClickListener. Touching outside cancels the dialog,
 * while the back key is swallowed.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nordevex.mbtirgtest.R;

import draviVio.CloseClickListener;

/**
 * 带关闭按钮的弹窗
 */
public final class ImageDialog extends Dialog {

    public ImageView closeButton;
    public static final int NO_FLAG = 0;

    public ImageDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why it comes right after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wallet_amount_hint);
        // 控件
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        // 点击空白处退出
        setCanceledOnTouchOutside(true);
        // 背景透明性和大小
        Window window = getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own background shows;
            // WRAP_CONTENT on both sides sizes the window to the layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // 设置各事件
        this.closeButton.setOnClickListener(new CloseClickListener(this, 1));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // 点击窗口外不消费事件
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Not calling super means the back key never closes this dialog; only an outside touch or the
     * close icon does.
     */
    @Override
    public final void onBackPressed() {
        // 拦截返回键
    }
}
