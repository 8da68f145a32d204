/*
 * Handles startup callbacks for a SplashActivity. A failure without an exception sends the
 * activity to its main screen, while a failure with one is only logged. A string success stores a
 * device token, and the no-argument success starts the ad SDK. That start is skipped when
 * AdvertState.appKey is empty, and the wrapper's failure path runs instead. Otherwise the listener
 * given to start receives the same wrapper.
 */
package com.nordevex.mbtirgtest;

import app.advert.AdvertState;

import android.util.Log;

import app.net.ApiCallback;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.TokenModel;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import app.handler.ObjectWrapper;

import java.util.HashMap;

import CyveNia.GdtStartListener;
import CyveNia.InitCallback;
import app.session.TokenStore;
import app.ui.AppStateHub;

public final class SplashSdkInitializer implements InitCallback, ApiCallback {
    public final SplashActivity splashActivity;

    public SplashSdkInitializer(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onFailure() {
        this.splashActivity.goToMain();
    }

    @Override
    public final void onSuccess(String str) {
        // A null model, a null data field and an empty data field all return early, so stored
        // tokens stay unchanged.
        TokenModel tokenModel = (TokenModel) new Gson().fromJson(str, TokenModel.class);
        if (tokenModel == null || tokenModel.getData() == null || tokenModel.getData().isEmpty()) {
            return;
        }
        // The same token goes to two stores, AppStateHub under the key device_token and
        // TokenStore, so both hold one value.
        AppStateHub.getInstance(this.splashActivity).putString2("device_token", tokenModel.getData());
        TokenStore.saveToken(tokenModel.getData());
        Log.d("token", "device token saved");
    }

    @Override
    public final void onFailure(Exception exc) {
        StringBuilder sb = new StringBuilder("Error123: ");
        Log.e("ContentValues", sb.append(exc.getMessage()).toString(), exc);
    }

    @Override
    public final void onSuccess() {
        String str = AdvertState.appKey;
        ObjectWrapper objectWrapper = new ObjectWrapper(this, 17);
        SplashActivity splashActivity = this.splashActivity;
        // These Kotlin checks throw if either value is null, so a null appKey fails before the
        // empty check is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashActivity, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "appid");
        // An empty appKey takes the wrapper's failure path and leaves the ad SDK uninitialized.
        if (str.length() == 0) {
            objectWrapper.onFailure();
            return;
        }
        // Turn off optional data collection in the ad SDK before starting it
        HashMap hashMap = new HashMap();
        Boolean bool = Boolean.FALSE;
        hashMap.put("soate", bool);
        hashMap.put("hieib", bool);
        GlobalSetting.setConvOptimizeInfo(hashMap);
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        HashMap hashMap2 = new HashMap();
        hashMap2.put("android_id", bool);
        hashMap2.put("device_id", bool);
        hashMap2.put("cell_id", bool);
        hashMap2.put("mipaddr", bool);
        hashMap2.put("wipaddr", bool);
        GlobalSetting.setAgreeReadPrivacyInfo(hashMap2);
        // The settings above are applied first. initWithoutStart then takes the context and app
        // key, and start runs with a listener wrapping the same ObjectWrapper.
        GDTAdSdk.initWithoutStart(splashActivity, str);
        GDTAdSdk.start(new GdtStartListener(objectWrapper));
    }
}
