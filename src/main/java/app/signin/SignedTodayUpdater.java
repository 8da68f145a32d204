package app.signin;

import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;

/**
 * UI-thread step of the computeSigninNumber reply when today is already signed (a = the callback,
 * count = the days signed): the strip counts today, and the sign-in reward becomes claimable
 * unless it was taken today.
 */
public final class SignedTodayUpdater implements Runnable {
    public final SignNumCallback a;
    public final int count;
    public final int kind;

    public SignedTodayUpdater(SignNumCallback a, int count, int kind) {
        this.a = a;
        this.count = count;
        this.kind = kind;
    }

    /**
     * Touches signButton, so it must run on the UI thread.
     */
    @Override
    public void run() {
        DailyBenefitsActivity activity = a.a;
        activity.pointsState = count;
        // State 2 means today's reward was taken; it must not fall back to claimable 1.
        if (activity.signReceiveState != 2) {
            activity.signReceiveState = 1;
            activity.signButton.setText("领取");
        }
    }
}
