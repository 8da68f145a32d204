/*
 * Parses the daily-task response and posts it, with step code 4, to MainActivity's UI thread.
 * Failures are ignored.
 */
package com.nordevex.mbtirgtest;

import app.net.ApiCallback;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.EveryDayTask;

public final class EveryDayTaskCallback implements ApiCallback {
    public final MainActivity activity;

    public EveryDayTaskCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        EveryDayTask userResponse =
                new Gson().fromJson(response, EveryDayTask.class);
        // A response without data posts nothing.
        if (userResponse.getData() != null) {
            activity.runOnUiThread(
                    new app.task.MainScreenStep(userResponse, 4));
        }
    }

    @Override
    public final void onFailure(Exception e) {}
}
