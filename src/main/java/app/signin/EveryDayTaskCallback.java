/*
 * Parses the daily-task reply with Gson and hands the model to ScreenStep step 4 on the UI thread,
 * only when its data is non-null; failures are dropped without logging.
 */
package app.signin;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.EveryDayTask;
import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;

import app.net.ApiCallback;

/** 每日任务列表回调 */
public final class EveryDayTaskCallback implements ApiCallback {

    public final DailyBenefitsActivity a;

    public EveryDayTaskCallback(DailyBenefitsActivity a) { this.a = a; }

    @Override
    public void onSuccess(String result) {
        EveryDayTask everyDayTaskModel = new Gson().fromJson(result, EveryDayTask.class);
        if (everyDayTaskModel.getData() != null) {
            app.task.ScreenStep task = new app.task.ScreenStep(4, this, everyDayTaskModel);
            a.runOnUiThread(task);
        }
    }

    @Override
    public void onFailure(Exception e) {}
}
