/*
 * Parses the user info reply with Gson and spreads it over shared state. The nickname and avatar
 * go into AppStateHub string storage, the id goes through its SharedPreferences editor, and the
 * gold totals go into GlobalState. It then posts UiUpdateTask with action 1 so MyFragment redraws
 * from that state; failures are only logged.
 */
package lorviVan;

import android.content.SharedPreferences;
import android.util.Log;

import app.net.ApiCallback;
import app.state.GlobalState;
import app.ui.AppStateHub;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.GetUserInfoModel;
import com.nordevex.mbtirgtest.ui.fragment.MyFragment;

public final class UserInfoCallback implements ApiCallback {
    public final MyFragment fragment;

    public UserInfoCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String response) {
        Log.d("", response + "");
        GetUserInfoModel userInfo =
                new Gson().fromJson(response, GetUserInfoModel.class);
        // A reply without data changes nothing and posts no refresh.
        if (userInfo.getData() != null) {
            MyFragment fragment = this.fragment;
            AppStateHub stateHub =
                    AppStateHub.getInstance(fragment.getActivity());
            // A null nick or avatar leaves any value stored earlier in place.
            if (userInfo.getData().getUserNick() != null)
                stateHub.putString2("user_name",
                        userInfo.getData().getUserNick());
            if (userInfo.getData().getAvatar() != null)
                stateHub.putString2("user_avatar",
                        userInfo.getData().getAvatar());
            // The id is written through the editor held in sink and applied, which commits to the
            // preferences asynchronously.
            int userId = userInfo.getData().getId();
            ((SharedPreferences.Editor)stateHub.sink).putInt("user_id", userId);
            ((SharedPreferences.Editor)stateHub.sink).apply();
            // The gold values are set before the refresh is posted, so the UI task reads the new
            // values.
            GlobalState.gold =
                    userInfo.getData().getGold();
            GlobalState.accumulativeGold =
                    userInfo.getData().getAccumulativeGold();
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(
                        new UiUpdateTask(fragment, 1));
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        app.util.ErrorLog.log(e,
                new StringBuilder("Error123: "), "ContentValues", e);
    }
}
