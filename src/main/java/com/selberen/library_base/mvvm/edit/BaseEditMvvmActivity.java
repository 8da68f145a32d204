/*
 * Base activity for edit screens. Its final onInitData subscribes the activity to the view model's
 * four edit-state values (item list, manage mode, select-all, has-selection), each through an
 * ActivityCallback tagged with its own index from 0 to 3.
 */
package com.selberen.library_base.mvvm.edit;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ViewDataBinding;

import com.selberen.library_base.mvvm.base.BaseMvvmActivity;

import app.loadstate.ObservableCreator;

import editor.EditActions;
import editor.ActivityCallback;

/**
 * <pre>
 *     desc   : 管理显示 Activity 基类
 * </pre>
 *
 */
@StabilityInferred(parameters = 4)
public abstract class BaseEditMvvmActivity<VM extends BaseEditViewModel<? extends ObservableCreator, ?>, DB extends
        ViewDataBinding>
        extends BaseMvvmActivity<VM, DB>
        implements EditActions {

    /**
     * Final, so subclasses cannot drop these subscriptions. Each observer is tied to this
     * activity's lifecycle.
     */
    @Override
    public final void onInitData() {
        getViewModel().getEditList().observe(this, new ActivityCallback(this, 0)::invoke);
        getViewModel().isManage().observe(this, new ActivityCallback(this, 1)::invoke);
        getViewModel().isSelectAll().observe(this, new ActivityCallback(this, 2)::invoke);
        getViewModel().getHasSelect().observe(this, new ActivityCallback(this, 3)::invoke);
    }


}
