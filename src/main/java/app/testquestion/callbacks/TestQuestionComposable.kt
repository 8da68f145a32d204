package app.testquestion.callbacks

import androidx.compose.runtime.Composable
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

/*
 * 显示标题栏
 * */
class TestQuestionComposable(
    val activity: TestQuestionActivity,
    val title: String,
    val flag: Boolean,
    val arg1: Int,
    val arg2: Int,
    val flags: Int
) {
    /**
     * Draws the header bar with the captured arguments; arg2 and flags held the changed and
     * default masks the compose compiler now fills in itself.
     */
    @Composable
    operator fun invoke() {
        activity.androidHeaderBarView(title, flag, arg1)
    }
}
