/*
 * Keeps an Application context in the static mContext, set by the static init, by initApplication
 * and by onCreate. onCreate also attaches the application to ContextProvider and initialises
 * LogTag; init(Context) does nothing.
 */
package com.selberen.module_daily_test_content;

import appcontext.ContextProvider;

import support.Companion;

import android.app.Application;
import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_business.provider.IApplicationInitProvider;

import arouter.core.LogTag;

@StabilityInferred(parameters = 1)
public final class ModuleDTCApplication extends Application implements IApplicationInitProvider {

    public static final Companion Companion = new Companion();

    /**
     * Whichever of the three setters runs last decides this value.
     */
    public static Context mContext;

    public static final void init(Application mContext) {
        ModuleDTCApplication.mContext = mContext;
    }

    @Override
    public void initApplication(Application application) {
        mContext = application;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        ContextProvider.INSTANCE.attach(this);
        LogTag.init(this);
    }

}
