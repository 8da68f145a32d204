/*
 * Base for data-binding activities. initPageViews builds the content, resolves the view model from
 * the first type argument and binds the content view. It then runs loading-dialog setup, page
 * observers, isInit, onInitData and onPostInit in that order. The view model's state drives the
 * loading dialog, and onPageReady reruns onPostInit alone.
 */
package com.selberen.library_base.mvvm.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.selberen.library_base.base.BaseActivity
import java.lang.reflect.ParameterizedType
import app.loadstate.ObservableCreator

abstract class BaseMvvmActivity<VM : BaseViewModel<out ObservableCreator>, DB : ViewDataBinding> : BaseActivity() {

    lateinit var viewModel: VM
    lateinit var binding: DB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open fun onInitData() {

    }

    open fun onPostInit() {

    }

    /** 注册页面自己的 LiveData 观察者（在 initLoadingDialog 之后）。 */
    open fun observeViewModel(savedInstanceState: Bundle?) {

    }

    /**
     * viewModel must already be assigned here, which initPageViews ensures by calling this only
     * after ViewModelProvider.get.
     */
    override fun initLoadingDialog(savedInstanceState: Bundle?) {
        super.initLoadingDialog(savedInstanceState)

        viewModel.state.observe(this) { state ->
            handleLoadingDialogState(state)
        }
    }

    final override fun initPageViews(savedInstanceState: Bundle?) {
        initContent(savedInstanceState)

        // The ViewModel class is the first type argument of the concrete subclass.
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this).get(clazz as Class<VM>)

        // With no content view, binding stays uninitialized and every later step is skipped, so
        // reading binding afterwards throws UninitializedPropertyAccessException.
        if (contentView == null) return
        binding = DataBindingUtil.bind(contentView!!)!!

        initLoadingDialog(savedInstanceState)
        observeViewModel(savedInstanceState)
        viewModel.isInit = true
        onInitData()
        onPostInit()
    }

    final override fun onPageReady() {
        onPostInit()
    }
}
