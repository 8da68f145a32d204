/*
 * Holds the tip screen's launch values and loads the recommendation list into a StateFlow that the
 * activity collects.
 */
package com.selberen.module_tqa.ui.activity.daily_test_tip

import android.app.Application
import callback.BeanCallback
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_network.bean.BaseBean
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListRepository
import kotlinx.coroutines.flow.MutableStateFlow
import com.selberen.library_base.mvvm.base.BaseViewModel

class DailyTestTipViewModel(app: Application) : BaseViewModel<DailyTestListRepository>(app) {
    var testCount: Int = 0
    var title: String = ""
    var version: String = ""
    var image: String = ""

    // 每日一测推荐列表
    val recommendDailyTestList = MutableStateFlow(emptyList<DailyTestBean.DataBean>())

    /**
     * 获取每日一测列表
     */
    fun getDailyTestList() {
        // On success the response is cast to DailyTestBean, and its data list replaces the flow
        // value, or an empty list if the data is null. Errors are ignored, so the list keeps its
        // previous value, which starts out empty.
        handleApiDataObserver(repository.getDailyTestList(), object : BeanCallback {
            override fun onResult(baseBean: BaseBean) {
                recommendDailyTestList.value = (baseBean as DailyTestBean).data.orEmpty()
            }

            override fun onError(throwable: Throwable) {}
        }, true)
    }
}
