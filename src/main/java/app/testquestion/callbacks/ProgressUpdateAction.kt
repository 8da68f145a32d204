/*
 * Resets the activity's selection state for a fixed index. The progress is read from a Compose
 * State when the callback runs, not when it is built, so it always uses the latest value.
 */
package app.testquestion.callbacks

import androidx.compose.runtime.State
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class ProgressUpdateAction(
    private val activity: TestQuestionActivity,
    private val index: Int,
    private val progressState: State<*>,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // The progress value is cast to Number and cut to an Int, and the final argument
                // is always 0.
                TestQuestionActivity.resetSelectionState(
                    activity,
                    (progressState.value as Number).toInt(),
                    index,
                    0.0f
                )
            }

            else -> {
                TestQuestionActivity.resetSelectionState(
                    activity,
                    (progressState.value as Number).toInt(),
                    index,
                    0.0f
                )
            }
        }
    }
}
