package app.testquestion.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import kotlin.jvm.internal.Lambda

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
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Or-ing 1 into the saved flags before updateChangedFlags forces a recompose of the header bar
     * with the captured arguments.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        // Restarts the header bar with the flags it was first composed with
        activity.androidHeaderBarView(title, flag, arg1, composer, updateChangedFlags(arg2 or 1), flags)
    }
}
