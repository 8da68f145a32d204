package app.testquestion.callbacks

import analytics.EventHelper
import androidx.compose.runtime.State
import apputil.AppUtils
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import com.selberen.module_tqa.ui.fragment.daily_test_child.DailyTestChildFragment
import events.OpenTestEvent
import kotlin.jvm.internal.Lambda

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
                // Both states are read at click time, so the option click gets their current
                // values.
                TestQuestionActivity.onOptionClick(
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
                // Index 1 and 2 open fixed test routes. Any other index tracks a click event and
                // posts an OpenTestEvent with the two texts.
                when (index) {
                    1 -> {
                        // The router is fetched before the route is built, and its return value is
                        // unused.
                        AppUtils.getRouter()
                        AppUtils.buildRoute("/tqa/MbtiTestSelectActivity").navigation()
                    }
                    2 -> {
                        AppUtils.getRouter()
                        AppUtils.buildRoute("/tqa/ZytzTestTipActivity").navigation()
                    }
                    else -> {
                        val context = fragment.requireContext()
                        EventHelper.trackEvent(context, "click_daily_test", null)
                        EventHelper.postEvent(OpenTestEvent(firstText, 0, secondText))
                    }
                }
            }
        }
    }
}
