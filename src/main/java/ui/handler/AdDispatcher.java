package ui.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog with a primary and a secondary button whose clicks go to resultObserver (through
 * DialogClickListener); release() closes it and drops the observer.
 */
public class AdDispatcher extends AppCompatDialog {
    /**
     * Shared by all instances and bound to the main looper, so posted work runs on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public ResultObserver resultObserver;
    public View primaryButton;
    public View secondaryButton;

    public AdDispatcher(Context context) {
        super(context);
    }

    public void release() {
        // The observer is cleared whether or not the dialog is showing, so a second release
        // changes nothing further.
        resultObserver = null;
        if (isShowing()) {
            dismiss();
        }
    }
}
