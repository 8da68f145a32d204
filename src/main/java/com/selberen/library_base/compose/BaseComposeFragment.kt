/*
 * Fragment base whose createContentView reads the arguments and builds a ComposeView showing
 * ComposeRootView. It keeps that view as rootView and returns it wrapped by wrapWithStateViews.
 * onInit comes later, through the posted onLazyInit.
 */
package com.selberen.library_base.compose

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.enummap.FragmentStateHandler
import app.loadstate.LoadState
import com.selberen.library_base.base.BaseFragment

/**
 * Compose Fragment 基类：内容是显示 [ComposeRootView] 的 ComposeView，
 * 页面状态由 [FragmentStateHandler] 分发到各状态回调。
 */
abstract class BaseComposeFragment : BaseFragment() {

    @Composable
    abstract fun ComposeRootView()

    /** 视图投递后调用（[isDataLoadEnabled] 为 true 时）。 */
    abstract fun onInit()

    open fun isDataLoadEnabled(): Boolean = false

    open fun readArguments(bundle: Bundle?) {
    }

    override fun createContentView(): View {
        // Runs first, before the content is set or the lazy init is posted.
        readArguments(arguments)
        val view = ComposeView(requireContext()).apply {
            setContent { ComposeRootView() }
        }
        rootView = view
        // Posted, not called, so onLazyInit runs on a later turn of the main queue, after this
        // method has returned.
        view.post { onLazyInit() }
        return wrapWithStateViews(view)
    }

    /**
     * With the default isDataLoadEnabled of false, onInit is never called from here.
     */
    override fun onLazyInit() {
        if (isDataLoadEnabled()) onInit()
    }

    override fun onFragmentViewReady(savedInstanceState: Bundle?) {
        setupObservers(savedInstanceState)
    }

    fun onPageStateChanged(state: LoadState?) {
        FragmentStateHandler(this, 0).invoke(state)
    }

    open fun onLoadingState() {
    }

    open fun onLoadSuccessState() {
    }

    open fun onErrorState(e: Throwable) {
    }

    open fun onEmptyDataState() {
    }
}
