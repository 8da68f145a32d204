/*
 * Base for data-binding fragments. createContentView resolves the view model, inflates and binds
 * the layout, and returns it wrapped in state views. onViewCreated then connects state and
 * dialogState to the base handlers. After the base view setup and setupObservers, it sets isInit
 * and calls onInitData and onInitView, and onLazyInit reruns onInitView alone.
 */
package com.selberen.library_base.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.selberen.library_base.base.BaseFragment
import java.lang.reflect.ParameterizedType
import app.loadstate.ObservableCreator

abstract class BaseMvvmFragment<VM : BaseViewModel<out ObservableCreator>, DB : ViewDataBinding> : BaseFragment() {

    open fun onInitData() {

    }

    open fun onInitView() {

    }

    lateinit var viewModel: VM
    lateinit var binding: DB

    final override fun onLazyInit() {
        onInitView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewModel.error is read each time a state arrives, so the handler sees the current error
        // and not one captured at registration.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleLoadingDialogState(state, viewModel.error)
        }

        // Null dialog states are ignored; only non-null values reach handleDialogState.
        viewModel.dialogState.observe(viewLifecycleOwner) { state ->
            state?.let { handleDialogState(it) }
        }

        onFragmentViewReady(savedInstanceState)
        setupObservers(savedInstanceState)
        viewModel.isInit = true
        onInitData()
        onInitView()
    }

    final override fun createContentView(): View {
        // The ViewModel class is the first type argument of the concrete subclass.
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this).get(clazz as Class<VM>)

        val view = LayoutInflater.from(requireContext()).inflate(getLayoutResId(), null)
        if (view != null) {
            rootView = view
            // This posted runnable runs after the view is queued for layout, so onInitData runs
            // here as well as in onViewCreated.
            view.post {
                viewModel.isInit = true
                onInitData()
            }
            binding = DataBindingUtil.bind(rootView!!)!!
        }

        return wrapWithStateViews(view!!)
    }
}
