/*
 * Keeps the latest Context in the static mContext and sets up shared services at startup. It
 * serves both as an Application and as an IApplicationInitProvider routed at
 * "/test_question/AppInitImpl". Each init method and onCreate overwrite the same field, so the
 * last caller wins. onCreate also initialises ContextProvider and LogTag, enables Analytics, and
 * creates a WXAPI that it stores in AdCache.wxApi and registers.
 */
package com.selberen.module_tqa;

import CyveNia.AdCache;

import context.ContextProvider;

import app.res.ResourceHolder;

import arouter.core.LogTag;

import analytics.Analytics;

import android.app.Application;
import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.eNDeIiC_2;
import com.selberen.library_business.provider.IApplicationInitProvider;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@StabilityInferred(parameters = 1)
@Route(path = "/test_question/AppInitImpl")
public final class ModuleTestQuestionApplication extends Application implements IApplicationInitProvider {
    public static final int $stable = 0;

    /**
     * Shared by all instances and written without synchronisation; it stays null until one of the
     * setters runs.
     */
    public static Context mContext;

    public static final ResourceHolder Companion = new ResourceHolder();

    public static final void init(Application application) {
        Companion.getClass();
        // This runs before the assignment, so the application is handed to eNDeIiC_2.rhFunqnz
        // first.
        eNDeIiC_2.rhFunqnz(application, "application");
        mContext = application;
    }

    @Override
    public void init(Context context) {
        Companion.getClass();
        // Stores the given context.
        mContext = context;
    }

    @Override
    public void initApplication(Application application) {
        eNDeIiC_2.rhFunqnz(application, "application");
        Companion.getClass();
        mContext = application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Companion.getClass();
        mContext = this;
        ContextProvider.INSTANCE.init(this);
        LogTag.init(this);
        Analytics.config().enabled = true;
        // The same resource string serves as the app id both for createWXAPI and for registerApp.
        String string = getResources().getString(2131821170);
        eNDeIiC_2.idJSNwXc(string, "getString(...)");
        // The third argument enables the SDK's signature check.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, string, true);
        eNDeIiC_2.idJSNwXc(iwxapi, "createWXAPI(...)");
        // The API is stored in AdCache before registration, so readers may see it before
        // registerApp has returned.
        AdCache.wxApi = iwxapi;
        iwxapi.registerApp(string);
    }
}
