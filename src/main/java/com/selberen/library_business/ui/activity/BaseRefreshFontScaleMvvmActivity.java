package com.selberen.library_business.ui.activity;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ViewDataBinding;

import com.selberen.library_base.mvvm.base.BaseRefreshMvvmActivity;
import com.selberen.library_base.mvvm.base.BaseRefreshViewModel;

import app.loadstate.ObservableCreator;

/**
 * <pre>
 *     desc   : 带下拉刷新的基于 MVVM 基类
 * </pre>
 *
 */
@StabilityInferred(parameters = 4)
public abstract class BaseRefreshFontScaleMvvmActivity<VM extends BaseRefreshViewModel<? extends ObservableCreator, ?>, DB extends ViewDataBinding>
        extends BaseRefreshMvvmActivity<VM, DB> {

}
