/*
 * Closes the given NoticeDialog on click; mode 0 and any other mode run the same dismiss, so mode
 * does not change the outcome.
 */
package app.dialog2;

import android.app.Dialog;
import android.view.View;

/**
 * 点击后关闭弹窗的监听
 */
public final class DismissClickListener implements View.OnClickListener {

    public final int mode;
    public final NoticeDialog dialog;

    public DismissClickListener(NoticeDialog d, int mode) {
        super(); this.mode = mode; this.dialog = d;
    }

    @Override
    public final void onClick(View v) {
        Dialog d = this.dialog;
        switch (this.mode) {
        case 0:
            d.dismiss();
            break;
        default:
            d.dismiss();
            break;
        }
    }
}
