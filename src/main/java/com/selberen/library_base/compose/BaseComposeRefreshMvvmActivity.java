/*
 * Compose-based activity base class that fixes the page layout. After the base class sets up its
 * observers, it watches the view model's refresh state and then its list data, both tied to the
 * activity's lifecycle.
 */
package com.selberen.library_base.compose;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_base.mvvm.base.BaseRefreshViewModel;

import app.enummap.FragmentStateHandler;
import app.enummap.ListSizeSink;
import app.loadstate.ObservableCreator;
import com.selberen.library_base.R;

@StabilityInferred(parameters = 2)
public abstract class BaseComposeRefreshMvvmActivity<VM extends BaseRefreshViewModel<? extends ObservableCreator, ? extends Object>> extends BaseComposeMvvmActivity<VM> {

    @Override
    public final int getLayoutId() {
        return R.layout.layout_compose_page;
    }

    /**
     * 空实现，子类按需重写
     */
    public void onRefreshReady() {

    }

    @Override
    public void observeViewModel(Bundle savedInstanceState) {
        // super runs first so the base observers are in place before the refresh-state and list
        // observers are added.
        super.observeViewModel(savedInstanceState);

        var refreshState = getViewModel().getRefresh_state();
        refreshState.observe(this, new FragmentStateHandler(this, 1)::invoke);

        observeListData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * 重写此方法，自定义监听
     */
    public void observeListData() {
        // This is the default list observer; an override replaces it, because observeViewModel
        // calls this method.
        var rlst = getViewModel().getRlst();
        rlst.observe(this, ListSizeSink.INSTANCE_ZERO::invoke);
    }
}
