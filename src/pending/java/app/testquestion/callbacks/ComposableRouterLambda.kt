@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.testquestion.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

/**
 * 按分支把 (composer, changed) 分派到 activity 的各个 composable 子视图。
 */
class ComposableRouterLambda(
    private val activity: TestQuestionActivity,
    private val arg1: Int,
    private val arg2: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming p1 is ignored; arg1 or 1 forces the child to recompose, and arg2 selects the
     * child.
     */
    override fun invoke(p0: Composer, p1: Int) {
        when (arg2) {
            // Several codes share one target, e.g. 0 and 1 both draw answerPartProgressView.
            0, 1 -> activity.answerPartProgressView(p0, updateChangedFlags(arg1 or 1))
            2 -> activity.showDailyResult(p0, updateChangedFlags(arg1 or 1))
            3 -> activity.testViewOther(p0, updateChangedFlags(arg1 or 1))
            4 -> activity.dailyTestTitleView(p0, updateChangedFlags(arg1 or 1))
            5, 6 -> activity.scoreView(p0, updateChangedFlags(arg1 or 1))
            7, 8 -> activity.showScl90Assessment(p0, updateChangedFlags(arg1 or 1))
            9 -> activity.TestViewScl90(p0, updateChangedFlags(arg1 or 1))
            10, 11, 12 -> activity.QuestionView(p0, updateChangedFlags(arg1 or 1))
            13 -> activity.bottomBarView(p0, updateChangedFlags(arg1 or 1))
            14, 15, 16 -> activity.explainView(p0, updateChangedFlags(arg1 or 1))
            // Any code above 17 or below 0 falls through to TestViewDaily, so a new code needs its
            // own branch here.
            17 -> activity.topBarView(p0, updateChangedFlags(arg1 or 1))
            else -> activity.TestViewDaily(p0, updateChangedFlags(arg1 or 1))
        }
    }
}
