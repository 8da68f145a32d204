package com.selberen.module_tqa.ui.fragment.daily_test_child

import api.tqaApi
import app.loadstate.ObservableCreator
import com.selberen.module_tqa.bean.DailyColumnDataEntity
import io.reactivex.Observable

class DailyTestChildRepository : ObservableCreator() {
    /**
     * 获取每日一测栏目列表
     * @return 返回DailyColumnDataEntity
     */
    fun getDailyTestList(): Observable<DailyColumnDataEntity> {
        return tqaApi().getDailyColumnList()
    }
}
