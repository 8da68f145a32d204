package app.testquestion.callbacks

import androidx.compose.runtime.Composable
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

/**
 * 把 int 参数透传给 activity 的进度子 composable。
 */
class ComposableDelegateLambda(
    private val activity: TestQuestionActivity,
    private val arg1: Int,
    private val arg2: Int,
    private val arg3: Int,
) {
    /**
     * Both branches make the same call, so arg3 has no effect; arg2 held the changed flags the
     * compose compiler now tracks itself.
     */
    @Composable
    operator fun invoke() {
        when (arg3) {
            0 -> activity.showAnswerProgress(arg1)
            else -> activity.showAnswerProgress(arg1)
        }
    }

}
