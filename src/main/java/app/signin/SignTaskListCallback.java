/*
 * Logs and parses the sign-in task list reply with Gson and passes the model to ScreenStep step 3
 * on the UI thread; failures go to ErrorLog.
 */
package app.signin;

import android.util.Log;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.SignTaskModel;
import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;

import app.net.ApiCallback;

/** 签到任务列表回调 */
public final class SignTaskListCallback implements ApiCallback {

    public final DailyBenefitsActivity a;

    public SignTaskListCallback(DailyBenefitsActivity a) { this.a = a; }

    @Override
    public void onSuccess(String result) {
        Log.d("签到任务列表", result);
        // No null check is made on the parsed model, so ScreenStep receives whatever Gson returns.
        SignTaskModel signTaskModel = new Gson().fromJson(result, SignTaskModel.class);
        app.task.ScreenStep task = new app.task.ScreenStep(3, this, signTaskModel);
        a.runOnUiThread(task);
    }

    @Override
    public void onFailure(Exception e) {
        app.util.ErrorLog.log(e, new StringBuilder("Error123: "), "ContentValues", e);
    }
}
