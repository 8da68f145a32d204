@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.testquestion.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

/**
 * 把 int 参数与 (composer, changed) 透传给 activity 的进度子 composable。
 */
class ComposableDelegateLambda(
    private val activity: TestQuestionActivity,
    private val arg1: Int,
    private val arg2: Int,
    private val arg3: Int,
) : (Composer, Int) -> Unit {
    /**
     * Both branches make the same call, so arg3 has no effect; arg2 or 1 forces recomposition.
     */
    override fun invoke(p0: Composer, p1: Int) {
        when (arg3) {
            0 -> activity.showAnswerProgress( arg1, p0, updateChangedFlags(arg2 or 1) )
            else -> activity.showAnswerProgress( arg1, p0, updateChangedFlags(arg2 or 1) )
        }
    }

}
