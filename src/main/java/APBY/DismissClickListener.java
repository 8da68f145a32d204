/*
 * Click listener for both buttons of a PayMessageDialog. Kind 0 acts as confirm and any other kind
 * as cancel. In each case the dialog is dismissed first, and then the matching optional callback
 * runs.
 */
package APBY;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final PayMessageDialog dialog;

    public DismissClickListener(PayMessageDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.kind != 0) {
            PayMessageDialog dialog = this.dialog;
            dialog.dismiss();
            Function0<Unit> cancel = dialog.cancelCallback;
            // A null callback is skipped, so a click with no callback set only dismisses the
            // dialog.
            if (cancel != null) {
                cancel.invoke();
            }
        } else {
            PayMessageDialog dialog = this.dialog;
            dialog.dismiss();
            Function0<Unit> confirm = dialog.confirmCallback;
            if (confirm != null) {
                confirm.invoke();
            }
        }
    }
}
