/*
 * Closes the given PhoneBindDialog on click; both mode values run the same dismiss, so mode has no
 * effect on the result.
 */
package app.dialog2;

import android.app.Dialog;
import android.view.View;

/**
 * 点击后关闭弹窗的监听
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final int mode;
    public final PhoneBindDialog dialog;

    public DialogDismissListener(PhoneBindDialog d, int mode) {
        super(); this.mode = mode; this.dialog = d;
    }

    @Override
    public final void onClick(View v) {
        Dialog d = this.dialog;
        switch (this.mode) {
        case 0:
            int flag1 = PhoneBindDialog.DEFAULT_FLAG;
            d.dismiss();
            break;
        default:
            int flag2 = PhoneBindDialog.DEFAULT_FLAG;
            d.dismiss();
        }
    }
}
