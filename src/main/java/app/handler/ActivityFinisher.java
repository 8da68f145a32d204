/*
 * Runnable that calls finish() on the stored activity when run. It reads the stored kind in run,
 * and each kind value leads to the same finish() call.
 */
package app.handler;

import android.app.Activity;

public final class ActivityFinisher implements Runnable {
    public final int kind;
    public final Activity activity;

    public ActivityFinisher(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
