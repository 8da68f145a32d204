/*
 * Click listener whose actionId picks one fixed action. Id 0 ends the process; ids 1 to 3 copy the
 * device id, nickname or avatar URL from GlobalState to the clipboard through ClipboardHelper; any
 * other id only reads MainActivity.stableValue.
 */
package app.ui.click;

import android.view.View;

import com.selberen.module_daily_test_content.ui.activity.MainActivity;

import app.util.ClipboardHelper;
import app.state.GlobalState;

public final class NavClickListener implements View.OnClickListener {

    public final int actionId;

    public NavClickListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View it) {
        switch (actionId) {
            case 0: {
                // System.exit(0) stops the whole process with status 0, so the break after it is
                // never reached.
                System.exit(0);
            }
            break;

            case 1: {
                ClipboardHelper.copyText(GlobalState.deviceId);
            }
            break;

            case 2: {
                ClipboardHelper.copyText(GlobalState.nickname);
            }
            break;

            case 3: {
                ClipboardHelper.copyText(GlobalState.avatarUrl);
            }
            break;

            default: {
                int value = MainActivity.stableValue;
            }
        }
    }
}
