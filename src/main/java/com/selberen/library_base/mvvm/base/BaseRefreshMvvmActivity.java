/*
 * Activity base that connects a refresh view model to the screen. When the loading dialog is set
 * up, it observes the refresh state and the data list, each through an ActivityStateHandler. On
 * creation it configures the subclass's pull-to-refresh layout, so that a pull calls onRefreshing
 * and the next request's outcomes are handled as a refresh.
 */
package com.selberen.library_base.mvvm.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.loadstate.ActivityStateHandler;
import app.loadstate.ObservableCreator;


/**
 * Mvvm Pattern公共基类
 * 封装数据刷新流程 所需的公共业务与代码片段
 */
abstract public class BaseRefreshMvvmActivity<VM extends BaseRefreshViewModel<? extends ObservableCreator,? extends Object>, DB extends ViewDataBinding> extends BaseMvvmActivity<VM, DB> {

     public SmartRefreshLayout refreshLayout;

    @Override
    public void initLoadingDialog(Bundle savedInstanceState) {
        super.initLoadingDialog(savedInstanceState);
        ((BaseRefreshViewModel)getViewModel()).getRefresh_state().observe(this,new ActivityStateHandler(this, 1)::invoke);
        // Public and non-final, so a subclass can observe the list in its own way.
        this.observeRlst();
    }


    public void observeRlst(){
        ((BaseRefreshViewModel)getViewModel()).getRlst().observe(this,new ActivityStateHandler(this, 0)::invoke);
    }

    abstract public RecyclerView.Adapter getAdapter();

    abstract public SmartRefreshLayout getRefreshLayout();

    abstract public void initView();

    public void onRefreshSetup(){};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartRefreshLayout refreshLayout = this.getRefreshLayout();
        if (refreshLayout != null){
            // Only pull-down refresh is switched on; load-more stays off here.
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(false);
            // A pull puts this activity's view model into its refreshing state.
            refreshLayout.setOnRefreshListener(layout -> ((BaseRefreshViewModel) getViewModel()).onRefreshing());
        }
        // Stays null when the subclass returns no layout.
        this.refreshLayout = refreshLayout;
    }
}
