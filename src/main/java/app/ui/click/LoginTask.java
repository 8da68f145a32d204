package app.ui.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nordevex.mbtirgtest.MainActivity;

/**
 * The "enter the app" step: CloseClickListener logs in with the device id first when no token is
 * stored (loading stays true while that request runs), then proceed() opens the main screen.
 */
public class LoginTask {
    public boolean loading;
    private final Activity activity;

    public LoginTask(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    /**
     * Finishes this activity after starting MainActivity, so back from the main screen does not
     * return here.
     */
    public void proceed() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
