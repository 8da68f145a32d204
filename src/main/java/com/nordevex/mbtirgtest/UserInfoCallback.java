/*
 * Parses the user-info response from MainActivity's startup call and copies it into stored
 * preferences and GlobalState. Failures are only logged.
 */
package com.nordevex.mbtirgtest;

import android.content.SharedPreferences;
import android.util.Log;

import app.net.ApiCallback;
import app.ui.AppStateHub;
import app.state.GlobalState;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.GetUserInfoModel;

public final class UserInfoCallback implements ApiCallback {

    public final MainActivity activity;

    public UserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        Log.d("", ""+response);
        GetUserInfoModel userResponse = new Gson().fromJson(response, GetUserInfoModel.class);
        if (userResponse.getData() != null) {
            AppStateHub AppStateHub = app.ui.AppStateHub.getInstance(activity);
            // The nick and avatar are written only when present, so a missing field keeps the
            // value stored earlier.
            if (userResponse.getData().getUserNick() != null) {
                AppStateHub.putString2("user_name", userResponse.getData().getUserNick());
            }
            if (userResponse.getData().getAvatar() != null) {
                AppStateHub.putString2("user_avatar", userResponse.getData().getAvatar());
            }
            // The id goes straight into the shared editor, and apply then saves everything pending
            // in that editor asynchronously.
            int id = userResponse.getData().getId();
            ((SharedPreferences.Editor) AppStateHub.sink).putInt("user_id", id);
            ((SharedPreferences.Editor) AppStateHub.sink).apply();

            // The gold totals are held only in GlobalState and are not written to preferences
            // here.
            GlobalState.gold = userResponse.getData().getGold();
            GlobalState.accumulativeGold = userResponse.getData().getAccumulativeGold();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        Log.e("ContentValues", "Error123: " + e.getMessage(), e);
    }
}
