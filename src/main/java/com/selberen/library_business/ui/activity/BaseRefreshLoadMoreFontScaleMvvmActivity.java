package com.selberen.library_business.ui.activity;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ViewDataBinding;

import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreMvvmActivity;
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreViewModel;

import app.loadstate.ObservableCreator;

/**
 * <pre>
 *     desc   : 带下拉刷新和上滑加载的基于 MVVM 基类
 * </pre>
 *
 */
@StabilityInferred(parameters = 4)
public abstract class BaseRefreshLoadMoreFontScaleMvvmActivity<VM extends BaseRefreshLoadMoreViewModel<? extends ObservableCreator, ?>, DB extends ViewDataBinding>
        extends BaseRefreshLoadMoreMvvmActivity<VM, DB> {

}
