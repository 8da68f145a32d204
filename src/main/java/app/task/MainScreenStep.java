package app.task;

import app.state.GlobalState;
import state.TaskState;

import com.nordevex.mbtirgtest.MainActivity;
import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;
import com.nordevex.mbtirgtest.model.EveryDayTask;

/** Main-screen steps run on the UI thread, picked by kind. */
public final class MainScreenStep implements Runnable {
    public final Object target;
    public final int kind;

    public MainScreenStep(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * A kind other than 3, 4 or 5 does nothing. The target's type follows from kind, and a
     * mismatched pair throws ClassCastException.
     */
    @Override
    public final void run() {
        if (kind == 3) {
            // Two seconds after the first back press: the next press is a first press again.
            ((MainActivity) target).backPressedOnce = false;
        } else if (kind == 4) {
            // The day's sign-in, test and share tasks: their ids are the ones
            // /api/token/updateEverydayTask/{id} claims.
            for (EveryDayTask.DataBean task : ((EveryDayTask) target).getData()) {
                // Task types other than 1, 2 and 3 are ignored. If a type appears twice, the last
                // one in the list wins.
                if (task.getTaskType() == 1) {
                    GlobalState.signInTaskId = task.getId();
                } else if (task.getTaskType() == 2) {
                    TaskState.taskId = task.getId();
                } else if (task.getTaskType() == 3) {
                    GlobalState.shareTaskId = task.getId();
                }
            }
        } else if (kind == 5) {
            // The daily-benefits screen: the gold now, and the accumulated gold in the tip line.
            DailyBenefitsActivity activity = ((app.signin.UserInfoCallback) target).a;
            activity.pointsValue.setText(String.valueOf(GlobalState.gold));
            // Both numbers come from GlobalState, so it must hold the reloaded values before this
            // step runs.
            activity.tipText.setText(activity.getString(R.string.watch_ad_reward_tip, GlobalState.accumulativeGold));
        }
    }
}
