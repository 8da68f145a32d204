package app.testquestion.callbacks

import androidx.compose.runtime.State
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import kotlin.jvm.internal.Lambda

class SliderCompleteListener(
    val activity: TestQuestionActivity,
    val state: State<Int>,
    val kind: Int
) : Lambda<Unit>(1), (Float) -> Unit {
    /**
     * Any fraction short of exactly 1f is ignored.
     */
    override fun invoke(fraction: Float) {
        // Every kind reacts the same way once the animation has fully finished
        if (fraction == 1f) {
            // Passes the state value as it is at the moment the animation ends.
            activity.onProgressFinished(state.value)
        }
    }
}
