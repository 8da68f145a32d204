/*
 * Reads the current and continuous signed-in counts from the reply, updates pointsState or hands
 * the count to SignedTodayUpdater, then queues both SignInUiUpdater modes so icons and the
 * progress bar follow.
 */
package app.signin;

import android.util.Log;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.GetSignNumModel;
import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;

import app.net.ApiCallback;

/** 签到数量回调 */
public final class SignNumCallback implements ApiCallback {

    public final DailyBenefitsActivity a;

    public SignNumCallback(DailyBenefitsActivity a) { this.a = a; }

    @Override
    public void onSuccess(String result) {
        Log.d("签到数量", result);
        GetSignNumModel getSignNumModel = new Gson().fromJson(result, GetSignNumModel.class);
        if (getSignNumModel == null || getSignNumModel.getData() == null) {
            return;
        }
        int thisSigninNum = getSignNumModel.getData().getThisSigninNum();
        int continuousSigninNum = getSignNumModel.getData().getContinuousSigninNum();
        // When the two counts differ, pointsState becomes the current count minus one here. When
        // they are equal, SignedTodayUpdater receives the count on the UI thread instead.
        if (continuousSigninNum != thisSigninNum) {
            a.pointsState = thisSigninNum - 1;
        } else {
            a.runOnUiThread(new SignedTodayUpdater(this, thisSigninNum, 1));
        }

        // Mode 1 redraws icons, colours and markers and is queued before mode 0, which moves the
        // progress bar.
        SignInUiUpdater task1 = new SignInUiUpdater(a, 1);
        a.runOnUiThread(task1);
        SignInUiUpdater task2 = new SignInUiUpdater(a, 0);
        a.runOnUiThread(task2);
    }

    @Override
    public void onFailure(Exception e) {
        app.util.ErrorLog.log(e, new StringBuilder("Error123: "), "ContentValues", e);
    }
}
