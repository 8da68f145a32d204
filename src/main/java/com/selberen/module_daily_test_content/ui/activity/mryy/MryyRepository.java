/*
 * Thin layer over the MryyApi held by NetworkModule. Each method forwards its argument to one API
 * call and returns that Observable unchanged, leaving subscription to the caller.
 */
package com.selberen.module_daily_test_content.ui.activity.mryy;

import api.NetworkModule;
import api.MryyApi;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_business.bean.tools.MryyBean;
import com.selberen.library_network.bean.BaseBean;

import io.reactivex.Observable;

import app.loadstate.ObservableCreator;

@StabilityInferred(parameters = 1)
public final class MryyRepository extends ObservableCreator {

    /**
     * 获取每日一言
     */
    public final Observable<MryyBean> getMryy(String day) {
        // The API object is read through getValue() and cast to MryyApi on every call.
        return ((MryyApi) NetworkModule.mryyApi.getValue()).fetchMryy(day);
    }

    /**
     * 点赞每日一言
     */
    public final Observable<BaseBean> praiseMryy(int id) {
        return ((MryyApi) NetworkModule.mryyApi.getValue()).praise(id);
    }

}
