/*
 * Feeds BaseViewModel.handleApiDataObserver parsed response beans and checks both the LoadState
 * sequence it posts and what reaches a BeanCallback. setUp replaces the IO and Android main
 * schedulers with trampoline, so each request runs to completion on the calling thread before
 * request returns; tearDown resets them. A forever observer on vm.state records every posted state
 * into states, and each test compares that list in full.
 */
package com.selberen.library_base.mvvm.base

import android.app.Application
import app.loadstate.LoadState
import app.loadstate.ObservableCreator
import callback.BeanCallback
import com.google.gson.Gson
import com.selberen.library_network.bean.BaseBean
import com.selberen.library_network.bean.BaseListDataBean
import exception.ApiMessageException
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseViewModelLoadStateTest {

    class Repo : ObservableCreator()

    class Vm(app: Application) : BaseViewModel<Repo>(app)

    /**
     * Records what the view model hands to the callback; a field left null means that path was
     * never taken.
     */
    private class Recorder : BeanCallback {
        var result: BaseBean? = null
        var error: Throwable? = null
        override fun onResult(baseBean: BaseBean) { result = baseBean }
        override fun onError(throwable: Throwable) { error = throwable }
    }

    private val vm = Vm(RuntimeEnvironment.getApplication())
    /**
     * Filled in order by the observer registered in setUp; JUnit builds a new instance for each
     * test, so the list starts empty every time.
     */
    private val states = mutableListOf<LoadState?>()

    @Before
    fun setUp() {
        // Without these the Rx chain would switch threads, and states could still be empty when
        // the assertions run.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        vm.state.observeForever { states.add(it) }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun <T : BaseBean> request(json: String, type: Class<T>): Recorder {
        val callback = Recorder()
        // Gson decodes the JSON into the given bean type up front, and Observable.just hands the
        // view model that single item; setState is true so states records LOADING and the final
        // state.
        vm.handleApiDataObserver(Observable.just(Gson().fromJson(json, type)), callback, setState = true, showToast = false)
        return callback
    }

    @Test
    fun successfulAnswerEndsInLoadSuccess() {
        val callback = request("""{"code":200,"data":[{"id":1}]}""", BaseListDataBean::class.java)

        // Code 200 with one element gives LOADING then LOAD_SUCCESS, and the callback's result is
        // the parsed list bean.
        assertEquals(listOf(LoadState.LOADING, LoadState.LOAD_SUCCESS), states)
        assertEquals(1, (callback.result as BaseListDataBean<*>).data!!.size)
    }

    @Test
    fun failedServerCodeEndsInLoadErrorWithTheServerMessage() {
        // Code 500 becomes an ApiMessageException carrying the msg text, and the same instance is
        // passed to onError and kept in vm.error.
        val callback = request("""{"code":500,"msg":"bad request"}""", BaseBean::class.java)

        assertEquals(listOf(LoadState.LOADING, LoadState.LOAD_ERROR), states)
        assertTrue(callback.error is ApiMessageException)
        assertEquals("bad request", (callback.error as ApiMessageException).text)
        assertSame(callback.error, vm.error)
    }

    @Test
    fun emptyListEndsInLoadNoData() {
        // Code 0 with an empty data list ends in LOAD_NO_DATA instead of LOAD_SUCCESS, so an empty
        // list is told apart from a filled one.
        request("""{"code":0,"data":[]}""", BaseListDataBean::class.java)

        assertEquals(listOf(LoadState.LOADING, LoadState.LOAD_NO_DATA), states)
    }
}
