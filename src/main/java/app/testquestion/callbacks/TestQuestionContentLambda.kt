package app.testquestion.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

/**
 * Captures the arguments of a progress-bar composable so Compose can replay it; the two colours
 * are kept in their packed Long form.
 */
class TestQuestionContentLambda(
    private val activity: TestQuestionActivity,
    private val arg1: Int,
    private val arg2: Int,
    private val arg3: Int,
    private val arg4: Long,
    private val arg5: Long,
    private val arg6: Int,
    private val arg7: Int,
    private val arg8: Int,
) {
    @Composable
    operator fun invoke() {
        // arg8 held the changed flags the compose compiler now tracks itself.
        with(activity) { CurAnswerProgressBarView(arg1, arg2, arg3, Color(arg4.toULong()), Color(arg5.toULong()), arg6, arg7) }
    }
}
