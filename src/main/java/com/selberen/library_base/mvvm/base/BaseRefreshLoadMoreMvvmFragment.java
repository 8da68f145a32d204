/*
 * Fragment counterpart of the refresh-and-load-more activity base. It adds a load-more state
 * observer after the base observers and observes rlst and rlmlst. It also clears the no-more-data
 * flag on refresh setup and enables refresh and load more once the view exists. Each override is
 * final.
 */
package com.selberen.library_base.mvvm.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ViewDataBinding;



import app.loadstate.ObservableCreator;
import app.loadstate.RefreshLoadObserver;

@StabilityInferred(parameters = 4)
public abstract class BaseRefreshLoadMoreMvvmFragment<VM extends BaseRefreshLoadMoreViewModel<? extends ObservableCreator, ?>, DB extends ViewDataBinding> extends BaseRefreshMvvmFragment<VM, DB> {

    @Override
    public final void setupObservers(Bundle savedInstanceState) {
        // super runs first so the base class's observers are registered before the load-more state
        // observer.
        super.setupObservers(savedInstanceState);

        var load_more_state = getViewModel().getLoadMore_state();
        load_more_state.observe(this, new RefreshLoadObserver(this, 2)::invoke);
    }

    @CallSuper
    @Override
    public final void observeRlst() {
        // The three RefreshLoadObserver instances differ in their second argument: 0 for rlst, 1
        // for rlmlst and 2 for the load-more state.
        var rlst = getViewModel().getRlst();
        rlst.observe(this, new RefreshLoadObserver(this, 0)::invoke);
        var rlmlst = getViewModel().getRlmlst();
        rlmlst.observe(this, new RefreshLoadObserver(this, 1)::invoke);
    }

    @Override
    public final void onRefreshSetup() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
    }

    @CallSuper
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final static int firstPageIndex = 0;

    @CallSuper
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Configured in onViewCreated, after super, rather than in onCreate. It is skipped when no
        // refreshLayout is set, and each load-more gesture calls onLoadingMore.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnLoadMoreListener(layout -> getViewModel().onLoadingMore());
            refreshLayout.setEnableLoadMore(true);
        }
    }
}
