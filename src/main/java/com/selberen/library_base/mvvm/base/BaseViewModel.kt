/*
 * A base Android view model that creates its repository by reflection and runs RxJava observables
 * on the io scheduler, delivering results on the main thread through a ViewModelObserver built
 * with this view model and the caller's flags. Results and errors become LoadState values on the
 * state LiveData, and dialogState carries a show or hide flag for a loading dialog. Each mapping
 * step is an open method, so subclasses can override one layer without rewriting the rest. Error
 * handling sorts exceptions into no network, connect error, timeout and general error, using a
 * live connectivity check to tell a lost connection from an unreachable server.
 */
package com.selberen.library_base.mvvm.base

import callback.ResultCallback
import callback.BeanCallback

import exception.NoNetworkException
import exception.ApiException
import exception.MessageException

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.exception.AppException

import com.selberen.library_base.R
import com.selberen.library_network.bean.BaseBean
import com.selberen.library_network.bean.BaseListDataBean

import arouter.core.LogTag

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.ParameterizedType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import app.loadstate.ObservableCreator
import app.loadstate.ViewModelObserver
import app.loadstate.LoadState
import app.loadstate.StateMarker

/**
 * RP is read from the first type argument of the direct superclass and must have a public
 * no-argument constructor, or construction fails.
 */
abstract class BaseViewModel<RP : ObservableCreator>(application: Application) : AndroidViewModel(application) {

    /**
     * Written with value, so every onLoad method must run on the main thread.
     */
    val state = MutableLiveData<LoadState>()

    val dialogState = MutableLiveData<Boolean>()

    var repository: RP

    var isInit = false

    // Always null; assignments are ignored.
    var apiErrorListener: StateMarker?
        get() = null
        set(value) {}

    /**
     * Last failure recorded by onLoadError; it stays set after later successes.
     */
    var error: Throwable? = null

    init {
        //获取到他的超类，返回类型为Type
        val cls = (this.javaClass.getGenericSuperclass() as ParameterizedType).actualTypeArguments[0]
        // Runs during base construction, before any subclass initializers, so the repository is
        // ready when subclass fields are set up.
        repository = (cls as Class<RP>).getConstructor().newInstance()
    }

    open fun <T : BaseBean> handleApiDataObserver(
        observable: Observable<T>,
        iResult: BeanCallback,
        setState: Boolean = false,
        showToast: Boolean = true,
        showLoading: Boolean = true
    ) {
        // Passes 0 as the last observer argument with a BeanCallback; handleDataObserver passes 1
        // with a ResultCallback.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewModelObserver(this, setState, showLoading, iResult, showToast, 0))
    }

    open fun <T> handleDataObserver(
        observable: Observable<T>,
        iResult: ResultCallback,
        setState: Boolean = false,
        showToast: Boolean = true,
        showLoading: Boolean = true
    ) {
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewModelObserver(this, setState, showLoading, iResult, showToast, 1))
    }

    /**
     * Connect and timeout errors return early, so the trailing stack trace print is skipped for
     * them. Every other branch falls through to it.
     */
    open fun onHandleError(e: Throwable, setState: Boolean, showToast: Boolean) {
        when (e) {
            is NoNetworkException -> {
                if (setState) onSetStateNoNetwork()
                if (showToast) {
                    LogTag.showMessage(getApplication<Application>().getString(R.string.test1))
                }
            }

            is ConnectException, is UnknownHostException -> {
                // For example, a ConnectException while a network reports internet access gives
                // LOAD_CONNECT_ERROR and a test2 toast; with no active network it gives
                // LOAD_NO_NETWORK and a test1 toast, and no stack trace is printed.
                if (isNetworkAvailable()) {
                    if (setState) onSetStateConnectError()
                    if (showToast) {
                        LogTag.showMessage(getApplication<Application>().getString(R.string.test2))
                    }
                    e.printStackTrace()
                } else {
                    if (setState) onSetStateNoNetwork()
                    if (showToast) {
                        LogTag.showMessage(getApplication<Application>().getString(R.string.test1))
                    }
                }
                return
            }

            is SocketTimeoutException -> {
                if (isNetworkAvailable()) {
                    if (setState) onSetStateTimeout()
                    if (showToast) {
                        LogTag.showMessage(getApplication<Application>().getString(R.string.test3))
                    }
                    e.printStackTrace()
                } else {
                    if (setState) onSetStateNoNetwork()
                    if (showToast) {
                        LogTag.showMessage(getApplication<Application>().getString(R.string.test1))
                    }
                }
                return
            }

            is ApiException -> {
                // ApiException never shows a toast, whatever showToast is.
                if (setState) onSetStateError(e)
            }

            is MessageException -> {
                if (setState) onSetStateError(e)
                if (showToast) {
                    val text = e.text
                    // An empty text sets the error state but shows no toast.
                    if (text.isNotEmpty()) {
                        LogTag.showMessage(text)
                    }
                }
            }

            is AppException -> {
                if (setState) onSetStateError(e)
                if (showToast) {
                    if (e.message != null) LogTag.showMessage(e.message!!)
                }
            }

            else -> if (setState) onSetStateError(e)
        }
        e.printStackTrace()
    }

    // True when the active network reports internet access.
    private fun isNetworkAvailable(): Boolean {
        // Looks up the connectivity service by its literal name.
        val manager = getApplication<Application>().getSystemService("connectivity") as ConnectivityManager
        // API 23 and newer check the active network's capabilities; older versions fall back to
        // NetworkInfo. In both cases a missing active network yields false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            val activeNetworkInfo = manager.activeNetworkInfo ?: return false
            activeNetworkInfo.isConnected
        }
    }

    /**
     * Loading state is set only when setState and showLoading are both true.
     */
    open fun onHandleSubscribe(setState: Boolean, showLoading: Boolean) {
        if (setState) {
            if (showLoading) onSetStateStateSubscribe()
        }
    }

    /**
     * For example, a BaseListDataBean whose data is empty, or an empty List, gives LOAD_NO_DATA,
     * while any other object gives LOAD_SUCCESS. The data of a BaseListDataBean must not be null
     * here.
     */
    open fun onHandleSuccess(data: Any, setState: Boolean) {
        if (setState) {
            if (data is BaseListDataBean<*>) {
                if (data.data!!.isEmpty()) {
                    onSetStateNoData()
                } else {
                    onSetStateSuccess()
                }
            } else if (data is List<*>) {
                if (data.isEmpty()) {
                    onSetStateNoData()
                } else {
                    onSetStateSuccess()
                }
            } else {
                onSetStateSuccess()
            }
        }
    }

    /**
     * Each onSetState method forwards to the matching onLoad method, giving two override points
     * per state.
     */
    open fun onSetStateStateSubscribe() {
        onLoading()
    }

    open fun onSetStateSuccess() {
        onLoadSuccess()
    }

    open fun onSetStateNoData() {
        onLoadNoData()
    }

    open fun onSetStateNoNetwork() {
        onLoadNoNetwork()
    }

    open fun onSetStateConnectError() {
        onLoadConnectError()
    }

    open fun onSetStateTimeout() {
        onLoadTimeOut()
    }

    open fun onSetStateError(e: Throwable) {
        onLoadError(e)
    }

    open fun onShowLoadingDialog() {
        dialogState.value = true
    }

    open fun onHideLoadingDialog() {
        dialogState.value = false
    }

    open fun onLoading() {
        state.value = LoadState.LOADING
    }

    open fun onLoadSuccess() {
        state.value = LoadState.LOAD_SUCCESS
    }

    open fun onLoadNoData() {
        state.value = LoadState.LOAD_NO_DATA
    }

    open fun onLoadNoNetwork() {
        state.value = LoadState.LOAD_NO_NETWORK
    }

    open fun onLoadConnectError() {
        state.value = LoadState.LOAD_CONNECT_ERROR
    }

    open fun onLoadTimeOut() {
        state.value = LoadState.LOAD_TIMEOUT
    }

    /**
     * error is assigned before state changes, so a state observer reacting to LOAD_ERROR can read
     * it.
     */
    open fun onLoadError(e: Throwable) {
        error = e
        state.value = LoadState.LOAD_ERROR
    }
}
