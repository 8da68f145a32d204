/*
 * Fragment counterpart of the refresh activity base. Once the fragment's view is ready, it
 * observes the view model's refresh state and data list through FragmentStateHandler instances.
 * After the view is created, it configures the subclass's pull-to-refresh layout so that a pull
 * calls onRefreshing on the view model. onCreateView is final, so subclasses cannot replace how
 * the base fragment builds the view.
 */
package com.selberen.library_base.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.loadstate.FragmentStateHandler;
import app.loadstate.ObservableCreator;


/**
 * <p>
 *     1.状态已由activity与fragment结合封装好.
 *     2.此处主要封装数据刷新与加载数据的业务代码公共片段.
 */
abstract public class BaseRefreshMvvmFragment<VM extends BaseRefreshViewModel<? extends ObservableCreator, ? extends Object>,BD  extends ViewDataBinding > extends BaseMvvmFragment<VM,BD> {

    public SmartRefreshLayout refreshLayout;

    @Override
    public void onFragmentViewReady(Bundle savedInstanceState) {
        ((BaseRefreshViewModel)getViewModel()).getRefresh_state().observe(this,new FragmentStateHandler(this, 1)::invoke);
        observeRlst();
    }

    public void observeRlst(){
        ((BaseRefreshViewModel)getViewModel()).getRlst().observe(this,new FragmentStateHandler(this, 0)::invoke);
    }

    abstract public RecyclerView.Adapter getAdapter();

    abstract public SmartRefreshLayout getRefreshLayout();

    abstract public void initView();

    public void onRefreshSetup(){};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return super.onCreateView(inflater, group, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asked for only after super.onViewCreated, once the view exists, so the subclass can look
        // the layout up in it.
        SmartRefreshLayout refreshLayout = this.getRefreshLayout();
        if (refreshLayout != null){
            refreshLayout.setEnableRefresh(true);
            // Load-more is switched off; only pull-down refresh is enabled.
            refreshLayout.setEnableLoadMore(false);
            // A pull puts this fragment's view model into its refreshing state.
            refreshLayout.setOnRefreshListener(layout -> ((BaseRefreshViewModel) getViewModel()).onRefreshing());
        }
        // Null when the subclass has no refresh layout.
        this.refreshLayout = refreshLayout;
    }
}
