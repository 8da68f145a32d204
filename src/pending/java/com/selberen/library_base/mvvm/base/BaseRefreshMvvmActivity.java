package com.selberen.library_base.mvvm.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.loadstate.ActivityStateHandler;
import app.loadstate.ObservableCreator;

import observer.LiveDataObserver;

/**
 * Mvvm Pattern公共基类
 * 封装数据刷新流程 所需的公共业务与代码片段
 */
abstract public class BaseRefreshMvvmActivity<VM extends BaseRefreshViewModel<? extends ObservableCreator,? extends Object>, DB extends ViewDataBinding> extends BaseMvvmActivity<VM, DB> {

     public SmartRefreshLayout refreshLayout;

    @Override
    public void initLoadingDialog(Bundle savedInstanceState) {
        super.initLoadingDialog(savedInstanceState);
        ((BaseRefreshViewModel)getViewModel()).getRefresh_state().observe(this,new LiveDataObserver(new ActivityStateHandler(this, 1), 11));
        this.observeRlst();
    }


    public void observeRlst(){
        ((BaseRefreshViewModel)getViewModel()).getRlst().observe(this,new LiveDataObserver(new ActivityStateHandler(this, 0), 11));
    }

    abstract public RecyclerView.Adapter getAdapter();

    abstract public SmartRefreshLayout getRefreshLayout();

    abstract public void initView();

    public void onRefreshSetup(){};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null is allowed when the screen has no pull-to-refresh; the field is still set, so
        // refreshLayout may be null.
        SmartRefreshLayout refreshLayout = this.getRefreshLayout();
        if (refreshLayout != null){
            refreshLayout.IvOjmVxb = true;
            refreshLayout.kvFCv = false;
            // The handler gets this activity, so the layout's callback can reach it.
            refreshLayout.tfK = new androidx.lifecycle.viewmodel.compose.CZIkPAy_2(this, 6);
        }
        this.refreshLayout = refreshLayout;
    }
}
