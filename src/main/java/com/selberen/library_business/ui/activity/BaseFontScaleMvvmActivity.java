package com.selberen.library_business.ui.activity;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ViewDataBinding;

import com.selberen.library_base.mvvm.base.BaseMvvmActivity;
import com.selberen.library_base.mvvm.base.BaseViewModel;

import app.loadstate.ObservableCreator;

/**
 * <pre>
 *     desc   : 基于 MVVM 基类
 * </pre>
 *
 */
@StabilityInferred(parameters = 4)
public abstract class BaseFontScaleMvvmActivity<VM extends BaseViewModel<? extends ObservableCreator>, DB extends ViewDataBinding>
        extends BaseMvvmActivity<VM, DB> {

}
