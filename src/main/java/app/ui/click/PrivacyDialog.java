package app.ui.click;

import android.app.Dialog;
import android.content.Context;

import com.nordevex.mbtirgtest.R;

/** The first-run consent panel: user agreement and privacy policy, agree or disagree. */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_splash_privacy);
        // Back presses and outside taps cannot dismiss it, so the user must pick agree or
        // disagree.
        setCancelable(false);
    }
}
