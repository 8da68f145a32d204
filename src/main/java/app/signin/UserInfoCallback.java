/*
 * Parses the user-info reply and, when data is present, copies gold and accumulated gold into
 * GlobalState. It then queues MainScreenStep step 5 on the UI thread and posts a
 * GetAccumulativeGold event through the default EventBus. Failures go to ErrorLog.
 */
package app.signin;

import android.util.Log;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.event.Event;
import org.greenrobot.eventbus.EventBus;
import com.nordevex.mbtirgtest.model.GetUserInfoModel;
import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;

import app.net.ApiCallback;
import app.state.GlobalState;

/** 用户信息回调 */
public final class UserInfoCallback implements ApiCallback {

    public final DailyBenefitsActivity a;

    public UserInfoCallback(DailyBenefitsActivity a) { this.a = a; }

    @Override
    public void onSuccess(String result) {
        Log.d("", result + "");
        GetUserInfoModel getUserInfoModel = new Gson().fromJson(result, GetUserInfoModel.class);
        if (getUserInfoModel.getData() != null) {
            // Gold goes into gold and accumulated gold into accumulativeGold; other screens read them
            // from there.
            GlobalState.gold = getUserInfoModel.getData().getGold();
            GlobalState.accumulativeGold = getUserInfoModel.getData().getAccumulativeGold();

            app.task.MainScreenStep task = new app.task.MainScreenStep(this, 5);
            a.runOnUiThread(task);
            // Both values are written before the UI step is queued and before this event is
            // posted, so either can read the new totals from GlobalState.
            EventBus.getDefault().post(new Event.GetAccumulativeGold(GlobalState.gold));
        }
    }

    @Override
    public void onFailure(Exception e) {
        app.util.ErrorLog.log(e, new StringBuilder("Error123: "), "ContentValues", e);
    }
}
