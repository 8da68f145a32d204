/*
 * Fragment counterpart of the compose refresh base. When observers are set up, it watches the view
 * model's refresh state and then its list data, with the fragment as lifecycle owner. The
 * view-creation and lifecycle callbacks delegate to the base fragment.
 */
package com.selberen.library_base.compose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_base.mvvm.base.BaseRefreshViewModel;

import app.enummap.FragmentStateHandler;
import app.enummap.ListSizeSink;
import app.loadstate.ObservableCreator;

@StabilityInferred(parameters = 2)
public abstract class BaseComposeRefreshMvvmFragment<VM extends BaseRefreshViewModel<? extends ObservableCreator, ? extends Object>> extends BaseComposeMvvmFragment<VM> {

    /**
     * 空实现，子类按需重写
     */
    public void onRefreshReady() {

    }

    @Override
    public void setupObservers(Bundle savedInstanceState) {
        // Registers the refresh-state observer before the list observer; overriding
        // observeListData changes only the second.
        var refreshState = getViewModel().getRefresh_state();
        refreshState.observe(this, new FragmentStateHandler(this, 2)::invoke);

        observeListData();
    }

    /**
     * 重写此方法，自定义监听
     */
    public void observeListData() {
        // Default list observer using INSTANCE_ONE; subclasses override this method to observe
        // rlst differently.
        var rlst = getViewModel().getRlst();
        rlst.observe(this, ListSizeSink.INSTANCE_ONE::invoke);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @NonNull
    @CallSuper
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
