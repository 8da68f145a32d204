/*
 * Activity base for pages with pull-to-refresh and load more. It enables both gestures on
 * refreshLayout and sends the load-more gesture to the view model's onLoadingMore. It also
 * observes the load-more state plus both the rlst and rlmlst lists. Each override here is final.
 */
package com.selberen.library_base.mvvm.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ViewDataBinding;


import app.loadstate.ObservableCreator;
import app.loadstate.RefreshLoadObserver;

/**
 * 下拉刷新、加载更多Activity
 */
@StabilityInferred(parameters = 4)
public abstract class BaseRefreshLoadMoreMvvmActivity<VM extends BaseRefreshLoadMoreViewModel<? extends ObservableCreator, ? extends Object>, DB extends ViewDataBinding> extends BaseRefreshMvvmActivity<VM, DB> {

    public final static int firstPageIndex = 0;

    @CallSuper
    @Override
    public final void onRefreshSetup() {
        // Resets the no-more-data flag to false during refresh setup; pages without a
        // refreshLayout skip this step.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public final void observeViewModel(Bundle savedInstanceState) {
        super.observeViewModel(savedInstanceState);

        var load_more_state = getViewModel().getLoadMore_state();
        load_more_state.observe(this, new RefreshLoadObserver(this, 2)::invoke);
    }

    @CallSuper
    @Override
    public final void observeRlst() {
        var rlst = getViewModel().getRlst();
        rlst.observe(this, new RefreshLoadObserver(this, 0)::invoke);
        var rlmlst = getViewModel().getRlmlst();
        rlmlst.observe(this, new RefreshLoadObserver(this, 1)::invoke);
    }

    @CallSuper
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, and only when the page has a refreshLayout; each load-more
        // gesture calls the view model's onLoadingMore.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnLoadMoreListener(layout -> getViewModel().onLoadingMore());
            refreshLayout.setEnableLoadMore(true);
        }
    }
}
