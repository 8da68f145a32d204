/*
 * Gives Compose activities a view model that is resolved by reflection and connects its state and
 * dialogState LiveData to the base page and loading-dialog handlers. onInit builds the content and
 * creates the view model. Only when content exists does it register observers, set isInit, and
 * call onPostInit, onInitData and onReady in that order. onReload reruns onReady alone.
 */
package com.selberen.library_base.compose

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selberen.library_base.mvvm.base.BaseViewModel
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.loadstate.ObservableCreator

abstract class BaseComposeMvvmActivity<VM : BaseViewModel<out ObservableCreator>> : BaseComposeActivity() {
    lateinit var viewModel: VM

    open fun onInitData() {

    }

    open fun onPostInit() {

    }

    open fun onReady() {

    }

    override fun observeViewModel(data: Bundle?) {
        super.observeViewModel(data)

        viewModel.state.observe(this) { state ->
            onPageStateChanged(state)
        }

        viewModel.dialogState.observe(this) { state ->
            handleLoadingDialogState(state)
        }
    }

    /**
     * The block starts each time the lifecycle reaches lifecycleSate, is cancelled when the
     * lifecycle drops below it, and starts again on re-entry.
     */
    fun launchInLifecycle(
        lifecycleSate: Lifecycle.State,
        block: suspend CoroutineScope.() -> Unit
    ) {
        lifecycleScope.launch {
            repeatOnLifecycle(lifecycleSate, block)
        }
    }

    final override fun onInit(data: Bundle?) {
        initContent(data)

        // The ViewModel class is the first type argument of the concrete subclass.
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // The concrete class must extend this one directly with VM as its first type argument;
        // otherwise the cast to ParameterizedType fails.
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this).get(clazz as Class<VM>)

        // Without content, the view model still exists, but no observers are registered and no
        // hooks run.
        if (contentView == null) return

        observeViewModel(data)
        viewModel.isInit = true
        onPostInit()
        onInitData()
        onReady()
    }

    final override fun onReload() {
        onReady()
    }
}
