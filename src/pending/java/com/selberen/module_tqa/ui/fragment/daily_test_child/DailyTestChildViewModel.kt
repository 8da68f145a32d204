package com.selberen.module_tqa.ui.fragment.daily_test_child

import android.app.Application
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.module_tqa.bean.DailyColumnDataEntity
import kotlinx.coroutines.flow.MutableStateFlow

class DailyTestChildViewModel(
    app: Application,
) : BaseViewModel<DailyTestChildRepository>(app) {

    var position: Int = 0
    /**
     * Starts empty so the list renders with no rows until the first response arrives.
     */
    val dailyTestList = MutableStateFlow<List<DailyColumnDataEntity.DailyTestInfo>>(emptyList())

    fun loadDailyTestList() {
        // On success the whole list is replaced with the response data, not merged.
        handleApiDataObserver(
            repository.getDailyTestList(),
            { dailyTestList.value = it.data },
            true,
        )
    }

}
