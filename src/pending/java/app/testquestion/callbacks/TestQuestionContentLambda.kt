@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.testquestion.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

/**
 * Captures the arguments of a progress-bar composable so Compose can replay it; the composer and
 * changed flags arrive on each invoke.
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
) : (Composer, Int) -> Unit {
    override fun invoke(p0: Composer, p1: Int) {
        // The incoming p1 is ignored; arg8 or 1 marks the call as forced before updateChangedFlags
        // rewrites the flags.
        with(activity) { CurAnswerProgressBarView(arg1, arg2, arg3, arg4, arg5, arg6, arg7, p0, updateChangedFlags(arg8 or 1)) }
    }
}
