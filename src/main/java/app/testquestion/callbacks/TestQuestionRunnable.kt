/*
 * Runs one of two no-argument actions, chosen by runnableIndex. Index 0 resets the question
 * activity's selection from two Compose states. Any other value handles a daily-test entry tap in
 * a fragment. There, index picks either a fixed ARouter path or an analytics event followed by an
 * OpenTestEvent on EventBus.
 */
package app.testquestion.callbacks

import app.analytics.Analytics
import androidx.compose.runtime.State
import com.alibaba.android.arouter.launcher.ARouter
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import com.selberen.module_tqa.ui.fragment.daily_test_child.DailyTestChildFragment
import events.OpenTestEvent
import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.EventBus

class TestQuestionRunnable(
    val host: Any?,
    val index: Int,
    val primary: Any?,
    val secondary: Any?,
    val runnableIndex: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (runnableIndex) {
            0 -> {
                val activity = host as TestQuestionActivity
                val state = primary as State<*>
                // Both states are read when this runs, not when it is created, so the reset uses
                // their latest values, converted with toInt and toFloat.
                TestQuestionActivity.resetSelectionState(
                    activity,
                    (state.value as Number).toInt(),
                    index,
                    ((secondary as State<*>).value as Number).toFloat()
                )
            }
            else -> {
                val fragment = host as DailyTestChildFragment
                val firstText = primary as String
                val secondText = secondary as String
                // Indexes 1 and 2 open their own screens; every other index falls through to the
                // generic open-test event carrying the two captured strings.
                when (index) {
                    1 -> {
                        ARouter.getInstance()
                        ARouter.getInstance().build("/tqa/MbtiTestSelectActivity").navigation()
                    }
                    2 -> {
                        ARouter.getInstance()
                        ARouter.getInstance().build("/tqa/ZytzTestTipActivity").navigation()
                    }
                    else -> {
                        val context = fragment.requireContext()
                        // requireContext throws if the fragment is no longer attached. The click
                        // is logged before the event is posted.
                        Analytics.logEvent(context, "click_daily_test", null)
                        EventBus.getDefault().post(OpenTestEvent(firstText, 0, secondText))
                    }
                }
            }
        }
    }
}
