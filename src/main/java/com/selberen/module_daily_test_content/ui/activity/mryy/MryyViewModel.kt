/*
 * Keeps a selected day and that day's MryyBean entry in LiveData, and loads or praises that entry
 * through the repository. addCalendar moves the day, then getMryy fetches the entry for it. The
 * result handlers are given this view model.
 */
package com.selberen.module_daily_test_content.ui.activity.mryy

import android.app.Application
import androidx.lifecycle.MutableLiveData
import mryycallback.MryyLoadedCallback
import mryycallback.PraiseMryyFunction
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_business.bean.tools.MryyBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MryyViewModel(app: Application) :
    BaseViewModel<MryyRepository>(app) {

    val curCalendar = MutableLiveData(Calendar.getInstance().apply {
        timeInMillis = System.currentTimeMillis()
    })

    val mryyBean = MutableLiveData<MryyBean.DataBean?>(null)

    val isPraiseMryy = MutableLiveData(false)

    val mryyPraiseCount = MutableLiveData(0)

    /**
     * Works on a copy so the Calendar already inside curCalendar is not mutated; days = -1 steps
     * back one day, across month ends too.
     */
    fun addCalendar(days: Int) {
        val temp = Calendar.getInstance().apply {
            time = curCalendar.value!!.time
        }
        temp.add(Calendar.DATE, days)
        curCalendar.value = temp
    }

    fun getMryy() {
        // Resets the praised flag so a newly loaded entry can be praised again.
        isPraiseMryy.value = false
        // Dates go out as year-month-day text.
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date(curCalendar.value!!.timeInMillis))
        handleDataObserver(repository.getMryy(date), MryyLoadedCallback(this))
    }

    fun praiseMryy() {
        if (mryyBean.value == null) {
            return
        }
        // A second praise is skipped while isPraiseMryy is true.
        if (isPraiseMryy.value!!) {
            return
        }
        handleDataObserver(repository.praiseMryy(mryyBean.value!!.id), PraiseMryyFunction(this))
    }
}
