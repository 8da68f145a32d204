package androidx.core.content.res;

import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;

import app.signin.SignNumCallback;

/**
 * UI-thread step of the computeSigninNumber reply when today is already signed (a = the callback,
 * count = the days signed): the strip counts today, and the sign-in reward becomes claimable
 * unless it was taken today.
 */
public final class QZPzkOoV_2 implements Runnable {
    public final SignNumCallback a;
    public final int count;
    public final int kind;

    public QZPzkOoV_2(SignNumCallback a, int count, int kind) {
        this.a = a;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public void run() {
        DailyBenefitsActivity activity = a.a;
        activity.pointsState = count;
        if (activity.signReceiveState != 2) {
            activity.signReceiveState = 1;
            activity.signButton.setText("领取");
        }
    }
}
