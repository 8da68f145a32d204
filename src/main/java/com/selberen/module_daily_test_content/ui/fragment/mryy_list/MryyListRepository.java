/*
 * Wraps the two network calls behind the Mryy list: a paged list fetch and a praise for one item
 * id. Each call looks up NetworkModule's ApiService and returns its Observable, passing the
 * arguments through unchanged.
 */
package com.selberen.module_daily_test_content.ui.fragment.mryy_list;

import api.ApiService;
import api.NetworkModule;

import app.loadstate.ObservableCreator;

import com.selberen.library_network.bean.BaseBean;
import com.selberen.module_daily_test_content.bean.MryyListBean;

import io.reactivex.Observable;

public final class MryyListRepository extends ObservableCreator {

    public Observable<MryyListBean> getMryyList(int page, int pageSize) {
        return ((ApiService) NetworkModule.apiService.getValue()).fetchMryyList(page, pageSize);
    }

    public Observable<BaseBean> praiseMryy(int id) {
        return ((ApiService) NetworkModule.apiService.getValue()).praise(id);
    }
}
