/*
 * Merges each page of list data returned to the view model into the rlst list and reports the
 * outcome through the base class's callbacks. The branch taken depends on whether the model is
 * refreshing, loading more or doing a first load. An empty page triggers the matching no-data
 * callback and leaves rlst unchanged.
 */
package com.selberen.library_base.compose;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreViewModel;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import app.loadstate.ObservableCreator;

@StabilityInferred(parameters = 4)
public abstract class BaseComposeRefreshLoadMoreViewModel<R extends ObservableCreator, RLST> extends BaseRefreshLoadMoreViewModel<R, RLST> {
    public static final int $stable = 0;

    public BaseComposeRefreshLoadMoreViewModel(Application app) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        super(app);

    }

    @Override
    public void handleDataListSuccess(List<RLST> newList) {

        if (isRefreshing()) {
            if (newList.size() == 0) {
                onRefreshNoData();
            } else {
                getRlst().setValue(newList);
                onRefreshSuccess();
            }
        } else if (isLoadingMore()) {
            if (newList.size() == 0) {
                onLoadMoreNoData();
            } else {
                // onLoadMoreSuccess receives the old list size as the start index, then the
                // appended count. With 20 old items and 10 new ones it gets (20, 10); with no old
                // items it gets (0, newList.size()).
                int endIndexNew = 0;
                int endIndexOld = newList.size();
                if (getRlst().getValue() != null && getRlst().getValue().size() != 0) {
                    var oldList = getRlst().getValue();
                    // A new ArrayList is built and set, so rlst receives a different list object
                    // than the one it held before the append.
                    ArrayList<RLST> oldListMutable = new ArrayList<>(oldList);
                    endIndexNew = oldListMutable.size();
                    endIndexOld = newList.size();
                    oldListMutable.addAll(newList);
                    getRlst().setValue(oldListMutable);
                } else {
                    getRlst().setValue(newList);
                }

                onLoadMoreSuccess(endIndexNew, endIndexOld);
            }
        } else {
            if (newList.size() == 0) {
                onLoadNoData();
            } else {
                getRlst().setValue(newList);
                onLoadSuccess();
            }
        }
    }
}
