package handler;

import android.app.Activity;
import android.content.Intent;

import app.ui.AppStateHub;
import app.ui.click.DialogClickListener;
import app.ui.click.PrivacyDialog;

import com.nordevex.mbtirgtest.R;

/** UI-thread steps of an activity, picked by kind. */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            // First run: the consent panel. Agreeing is remembered and the start runs again from
            // the top, now down its consented branch; disagreeing leaves the app.
            Activity host = activity;
            PrivacyDialog dialog = new PrivacyDialog(host);
            dialog.findViewById(R.id.btn_agree).setOnClickListener(v -> {
                AppStateHub.getInstance(host).putBoolean2("privacy_dialog_shown", true);
                dialog.dismiss();
                host.startActivity(new Intent(host, host.getClass()));
                host.finish();
            });
            dialog.findViewById(R.id.btn_disagree).setOnClickListener(v -> {
                dialog.dismiss();
                host.finish();
            });
            dialog.findViewById(R.id.tv_privacy_policy).setOnClickListener(new DialogClickListener(dialog, 0));
            dialog.findViewById(R.id.tv_user_agreement).setOnClickListener(new DialogClickListener(dialog, 1));
            dialog.show();
        }
    }
}
