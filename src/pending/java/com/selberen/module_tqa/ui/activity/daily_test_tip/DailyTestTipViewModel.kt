package com.selberen.module_tqa.ui.activity.daily_test_tip

import android.app.Application
import app.iterable.EmptyListProvider
import app.state.StateFactory
import com.selberen.library_base.mvvm.base.BaseViewModel

/**
 * The fields hold the intent values for this screen; the list state starts as an empty list until
 * the request returns.
 */
class DailyTestTipViewModel(app: Application) : BaseViewModel<DailyTestTipRepository>(app) {
    var testCount: Int = 0
    var title: String = ""
    var version: String = ""
    var image: String = ""

    // 每日一测推荐列表
    val recommendDailyTestList = StateFactory.create(EmptyListProvider.EMPTY)

    /**
     * 获取每日一测列表
     */
    fun getDailyTestList() {
        handleApiDataObserver(repository.getDailyTestList(), {
            // A null result is stored as an empty list, so the state never holds null.
            onSuccess = { list ->
                recommendDailyTestList.value = list.orEmpty()
            }
            // On failure the list keeps its last value; no error is shown.
            onError = { }
            onHttpError = { }
        }, true)
    }
}
