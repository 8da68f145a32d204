package com.selberen.library_base.mvvm.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ViewDataBinding;

import observers.LiveDataObserver;

import loadstate.BaseRepository;
import loadstate.ActivityRefreshLoadObserver;

/**
 * 下拉刷新、加载更多Activity
 */
@StabilityInferred(parameters = 4)
public abstract class BaseRefreshLoadMoreMvvmActivity<VM extends BaseRefreshLoadMoreViewModel<? extends BaseRepository, ? extends Object>, DB extends ViewDataBinding> extends BaseRefreshMvvmActivity<VM, DB> {

    /**
     * Paging starts at index 0.
     */
    public final static int firstPageIndex = 0;

    @CallSuper
    @Override
    public final void onRefreshSetup() {
        // Called through the refresh setup; the null check is there because the layout may be
        // absent.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.cuMNtVeKr(false);
        }
    }

    @Override
    public final void observeViewModel(Bundle savedInstanceState) {
        super.observeViewModel(savedInstanceState);

        var load_more_state = getViewModel().getLoadMore_state();
        // The load-more state has its own observer, separate from the refresh state handled in
        // super.
        load_more_state.observe(this, new LiveDataObserver(new ActivityRefreshLoadObserver(this, 2), 9));
    }

    @CallSuper
    @Override
    public final void observeRlst() {
        var rlst = getViewModel().getRlst();
        // rlst and rlmlst each get their own observer; the integer selects which list the observer
        // handles.
        rlst.observe(this, new LiveDataObserver(new ActivityRefreshLoadObserver(this, 0), 9));
        var rlmlst = getViewModel().getRlmlst();
        rlmlst.observe(this, new LiveDataObserver(new ActivityRefreshLoadObserver(this, 1), 9));
    }

    @CallSuper
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.IvOjmVxb = true;
            mSmartRefreshLayout.kvFCv = true;
            // These flags and the listener are set after super.onCreate, once the refresh layout
            // may have been assigned.
            mSmartRefreshLayout.maPPKmMH = new androidx.lifecycle.viewmodel.compose.CZIkPAy_2(this, 4);
            mSmartRefreshLayout.kvFCv = true;
        }
    }
}
