package com.selberen.library_base.mvvm.edit;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ViewDataBinding;

import com.selberen.library_base.mvvm.base.BaseMvvmActivity;

import observer.LiveDataObserver;

import loadstate.BaseRepository;

import editor.EditActions;
import editor.ActivityCallback;

/**
 * <pre>
 *     desc   : 管理显示 Activity 基类
 * </pre>
 *
 */
@StabilityInferred(parameters = 4)
public abstract class BaseEditMvvmActivity<VM extends BaseEditViewModel<? extends BaseRepository, Object>, DB extends
        ViewDataBinding>
        extends BaseMvvmActivity<VM, DB>
        implements EditActions {

    @Override
    public final void onInitData() {
        // Each field gets its own callback index, from 0 for the list to 3 for the selection flag.
        // The method is final so subclasses cannot drop these observers.
        getViewModel().getEditList().observe(this, new LiveDataObserver(new ActivityCallback(this, 0), 13));
        getViewModel().isManage().observe(this, new LiveDataObserver(new ActivityCallback(this, 1), 13));
        getViewModel().isSelectAll().observe(this, new LiveDataObserver(new ActivityCallback(this, 2), 13));
        getViewModel().getHasSelect().observe(this, new LiveDataObserver(new ActivityCallback(this, 3), 13));
    }


}
