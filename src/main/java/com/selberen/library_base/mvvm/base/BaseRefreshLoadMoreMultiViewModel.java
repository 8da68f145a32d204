/*
 * Keeps two parallel lists for a multi-type list page: rlmlst holds the raw items and rlst holds
 * them converted by the subclass's getCastItem. A refresh or first load replaces both lists with
 * the given page. Load more appends the page to both so they grow together, then reports the
 * appended range via onLoadMoreSuccess. Empty pages go to the matching no-data callback and leave
 * both lists untouched.
 */
package com.selberen.library_base.mvvm.base;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;


import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import app.loadstate.ObservableCreator;

/**
 * 多类型列表的ViewModel：rlst 存放转换后的数据，rlmlst 存放原始的多类型数据
 */
@StabilityInferred(parameters = 4)
public abstract class BaseRefreshLoadMoreMultiViewModel<R extends ObservableCreator, RLST> extends BaseRefreshLoadMoreViewModel<R, RLST> {
    public static final int $stable = 0;

    /**
     * 排除列表外的数量
     */
    public abstract int getNotListCount();

    public BaseRefreshLoadMoreMultiViewModel(Application app) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        super(app);
    }

    public abstract RLST getCastItem(Object item);

    /**
     * Converts each raw item with getCastItem, in input order, into a new list; an empty input
     * gives an empty list.
     */
    public List<RLST> getCastList(List<Object> list) {

        List<RLST> copy = new ArrayList<>();
        for (var item : list) {
            copy.add(getCastItem(item));
        }
        return copy;
    }

    public void handleLoadMoreMultiDataListSuccess(List<Object> newList) {

        // Ignored unless a load-more is in progress. If rlst is null or empty, neither list
        // changes and no callback runs.
        if (!isLoadingMore()) return;

        if (newList.size() == 0) {
            onLoadMoreNoData();
        } else {
            if (getRlst().getValue() != null && getRlst().getValue().size() != 0) {
                // The start index excludes the non-list entries. With 25 items in rlst,
                // getNotListCount 5 and 10 new items, onLoadMoreSuccess gets (20, 10).
                var endIndexNew = getRlst().getValue().size() - getNotListCount();
                var addSize = newList.size();
                var oldList = getRlst().getValue();
                var oldListMutable = oldList;
                //*******核心逻辑******
                //添加加载更多rlst
                oldListMutable.addAll(getCastList(newList));
                getRlst().setValue(oldListMutable);
                //添加加载更多rlmlst
                var oldRlmlst = getRlmlst().getValue();
                var oldRlmlstMutable = oldRlmlst;
                oldRlmlstMutable.addAll(newList);
                getRlmlst().setValue(oldRlmlstMutable);
                //*******核心逻辑******
                onLoadMoreSuccess(endIndexNew, addSize);
            }
        }
    }

    /**
     * 刷新，加载处理
     */
    public void handleMultiDataListSuccess(List<RLST> newList, List<Object> newRlmlst) {

        if (isRefreshing()) {
            if (newList.size() == 0) {
                onRefreshNoData();
            } else {
                getRlst().setValue(newList);
                getRlmlst().setValue(newRlmlst);
                onRefreshSuccess();
            }
        } else if (isLoadingMore()) {
            if (newList.size() == 0) {
                onLoadMoreNoData();
            } else {
                // As in the single-list version, the callback gets the old rlst size and the page
                // size. With no old data it gets (0, newList.size()), and both lists are replaced.
                int endIndexNew = 0;
                int endIndexOld = newList.size();
                if (getRlst().getValue() != null && getRlst().getValue().size() != 0) {
                    var oldList = getRlst().getValue();
                    endIndexNew = oldList.size();
                    endIndexOld = newList.size();
                    // Appends in place to the existing rlst and rlmlst objects.
                    oldList.addAll(newList);
                    getRlst().setValue(oldList);
                    var oldRlmlst = getRlmlst().getValue();
                    oldRlmlst.addAll(newRlmlst);
                    getRlmlst().setValue(oldRlmlst);
                } else {
                    getRlst().setValue(newList);
                    getRlmlst().setValue(newRlmlst);
                }

                onLoadMoreSuccess(endIndexNew, endIndexOld);
            }
        } else {
            if (newList.size() == 0) {
                onLoadNoData();
            } else {
                getRlst().setValue(newList);
                getRlmlst().setValue(newRlmlst);
                onLoadSuccess();
            }
        }
    }
}
