/*
 * Updates one part of the daily-quote screen, picked by the type fixed at construction: 0 sets the
 * praise icon from a Boolean, 1 shows a count, and any other value refreshes the next-day button
 * and date label from the view model's selected calendar.
 */
package app.dailytest.ui

import android.view.View
import com.selberen.module_daily_test_content.databinding.DtcActivityMryyBinding
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyActivity
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.floor
import com.nordevex.mbtirgtest.R

/** 每日一言状态驱动。 */
class MryyStateUpdater(@JvmField val activity: MryyActivity,
    @JvmField val type: Int
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (type) {
            0 -> {
                // The value must be a non-null Boolean; null fails at the !! check.
                val bool = p as Boolean?
                if (bool!!) (activity.binding as DtcActivityMryyBinding).praiseView.setImageResource(R.mipmap.dtc_ic_mryy_praise_done)
                else        (activity.binding as DtcActivityMryyBinding).praiseView.setImageResource(R.mipmap.dtc_ic_mryy_praise_none)
            }
            1 -> {
                // A null count is shown as the text "null".
                val count = p as Int?
                (activity.binding as DtcActivityMryyBinding).dtcTvCount.text = count.toString()
            }
            else -> {
                val second   = Calendar.getInstance()
                second.timeInMillis = System.currentTimeMillis()
                // The selected calendar must already be set; a null value throws here.
                val firstCalendar  = (activity.viewModel as MryyViewModel).curCalendar.value!!
                // 所选日期距今超过一天时显示
                val show   = ((floor(second.timeInMillis / 1000.0).toLong() * 1000L -
                        floor(firstCalendar.timeInMillis / 1000.0).toLong() * 1000L) / 86400000).toInt() > 0

                (activity.binding as DtcActivityMryyBinding).nextDayView.also {
                    // Both times are cut to whole seconds and the gap is divided by 86400000 ms,
                    // so 36 hours back gives 1 (shown), while 20 hours back or a later date gives
                    // 0 or less (invisible but still taking layout space).
                    if (show) it.setVisibility(View.VISIBLE)
                    else      it.setVisibility(View.INVISIBLE)
                }

                val f = (activity.viewModel as MryyViewModel).curCalendar.value!!
                (activity.binding as DtcActivityMryyBinding).dtcTvDate.text =
                    SimpleDateFormat("yyyy/MM/dd").format(Date(f.timeInMillis))
            }
        }
    }
}
