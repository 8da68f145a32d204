/*
 * Holds the daily test list in LiveData, starting as an empty list.
 */
package com.selberen.module_daily_test_content.ui.fragment.daily_test_list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import callback.ApiResultCallback
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_business.bean.test.DailyTestBean

class DailyTestListViewModel(app: Application) : BaseViewModel<DailyTestListRepository>(app) {

    val dailyTestList = MutableLiveData<List<DailyTestBean.DataBean>>(mutableListOf())

    fun getDailyTestList_2() {
        // The request goes through handleApiDataObserver with ApiResultCallback(this, 0) and a
        // third argument of true.
        handleApiDataObserver(repository.getDailyTestList(), ApiResultCallback(this, 0), true)
    }
}
