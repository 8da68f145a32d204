package app.testquestion.callbacks

import androidx.compose.runtime.Composable
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

/**
 * 按分支分派到 activity 的各个 composable 子视图。
 */
class ComposableRouterLambda(
    private val activity: TestQuestionActivity,
    private val arg1: Int,
    private val arg2: Int,
) {
    /**
     * arg2 selects the child; arg1 held the changed flags the compose compiler now tracks itself.
     */
    @Composable
    operator fun invoke() {
        when (arg2) {
            // Several codes share one target, e.g. 0 and 1 both draw answerPartProgressView.
            0, 1 -> activity.answerPartProgressView()
            2 -> activity.showDailyResult()
            3 -> activity.testViewOther()
            4 -> activity.dailyTestTitleView()
            5, 6 -> activity.testViewModeFive()
            7, 8 -> activity.showScl90Assessment()
            9 -> activity.TestViewScl90()
            10, 11, 12 -> activity.QuestionView()
            13 -> activity.NextAndPreBtnView()
            14, 15, 16 -> activity.explainView()
            // Any code above 17 or below 0 falls through to TestViewDaily, so a new code needs its
            // own branch here.
            17 -> activity.ComposeRootView()
            else -> activity.TestViewDaily()
        }
    }
}
