/*
 * Handles responses to MainActivity's token requests. Mode 0, used for the client-IP update,
 * ignores its outcome, and any other mode handles device login.
 */
package com.nordevex.mbtirgtest;

import android.util.Log;

import app.net.ApiCallback;
import app.ui.AppStateHub;
import app.session.TokenStore;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.TokenModel;

public final class TokenCallback implements ApiCallback {
    public final int mode;
    public final MainActivity activity;

    public TokenCallback(MainActivity activity, int kind) {
        this.mode = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        switch (mode) {
            case 0:
                break;

            default:
                // Reset first, so the next UpdateTokenEvent can send again whatever this response
                // contains.
                activity.tokenRequestPending = true;
                TokenModel testResultBean = new Gson().fromJson(response, TokenModel.class);
                if (testResultBean.getData() != null) {
                    // Null or empty tokens are ignored. A valid token is saved to preferences and
                    // to TokenStore, and then the tabs are rebuilt.
                    if (!testResultBean.getData().isEmpty()) {
                        AppStateHub.getInstance(activity).putString2("device_token", testResultBean.getData());
                        TokenStore.saveToken(testResultBean.getData());
                        activity.reloadFragments();
                        Log.d("token", "device token updated");
                    }
                }
                break;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        switch (mode) {
            case 0:
                break;

            default:
                // A failure also reopens the gate, so a later UpdateTokenEvent sends a new
                // request.
                activity.tokenRequestPending = true;
                Log.e("ContentValues", "Error123: " + e.getMessage(), e);
                break;
        }
    }
}
