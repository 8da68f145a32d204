/*
 * Supplies the daily test list from the network: getDailyTestList fetches the ApiService held by
 * NetworkModule on every call and returns its fetchDailyTests Observable unchanged.
 */
package com.selberen.module_daily_test_content.ui.fragment.daily_test_list;

import api.ApiService;
import api.NetworkModule;

import app.loadstate.ObservableCreator;

import com.selberen.library_business.bean.test.DailyTestBean;

import io.reactivex.Observable;

public final class DailyTestListRepository extends ObservableCreator {

    public Observable<DailyTestBean> getDailyTestList() {
        return ((ApiService) NetworkModule.apiService.getValue()).fetchDailyTests();
    }

}
