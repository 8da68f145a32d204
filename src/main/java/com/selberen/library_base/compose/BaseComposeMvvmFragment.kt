/*
 * Gives Compose fragments a view model that is resolved by reflection in createContentView before
 * the base content is built, so the model is ready when onViewCreated runs. onViewCreated sends
 * page state to onPageStateChanged, lets the base finish view setup, then sets isInit and calls
 * onInitData.
 */
package com.selberen.library_base.compose

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.selberen.library_base.mvvm.base.BaseViewModel
import java.lang.reflect.ParameterizedType
import app.loadstate.ObservableCreator

abstract class BaseComposeMvvmFragment<VM : BaseViewModel<out ObservableCreator>> : BaseComposeFragment() {

    lateinit var viewModel: VM

    open fun onInitData() {

    }

    /**
     * onInitData is also called at the end of onViewCreated, so subclasses receive both calls.
     */
    final override fun onInit() {
        onInitData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewLifecycleOwner removes this observer when the view is destroyed, so a recreated view
        // gets one fresh observer.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            onPageStateChanged(state)
        }

        onFragmentViewReady(savedInstanceState)
        viewModel.isInit = true
        onInitData()
    }

    final override fun createContentView(): View {
        // The ViewModel class is the first type argument of the concrete subclass.
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this).get(clazz as Class<VM>)

        return super.createContentView()
    }
}
