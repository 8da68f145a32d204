/*
 * Holds the daily test list as a StateFlow for the fragment to collect. loadDailyTestList fetches
 * the list through the repository and, on success, replaces the flow's value with the response
 * data.
 */
package com.selberen.module_tqa.ui.fragment.daily_test_child

import android.app.Application
import callback.BeanCallback
import com.selberen.library_network.bean.BaseBean
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.module_tqa.bean.DailyColumnDataEntity
import kotlinx.coroutines.flow.MutableStateFlow

class DailyTestChildViewModel(
    app: Application,
) : BaseViewModel<DailyTestChildRepository>(app) {

    /**
     * Written by the fragment's readArguments from its position argument.
     */
    var position: Int = 0
    val dailyTestList = MutableStateFlow<List<DailyColumnDataEntity.DailyTestInfo>>(emptyList())

    fun loadDailyTestList() {
        handleApiDataObserver(
            repository.getDailyTestList(),
            object : BeanCallback {
                // The result is cast to DailyColumnDataEntity, and a ClassCastException is thrown
                // for any other BaseBean subtype. Setting value emits the new list to collectors,
                // which triggers recomposition.
                override fun onResult(baseBean: BaseBean) { dailyTestList.value = (baseBean as DailyColumnDataEntity).data }
                override fun onError(throwable: Throwable) {}
            },
            true,
        )
    }

}
