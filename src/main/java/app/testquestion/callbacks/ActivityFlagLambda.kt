/*
 * When invoked with no arguments, calls TestQuestionActivity.advanceOrRefresh with the captured
 * activity and boolean; invoke goes through dispatch, and every arg2 value leads to that same call
 * with the same arguments.
 */
package app.testquestion.callbacks

import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

/**
 * 把同一个 boolean 透传给 activity 的回调。
 */
class ActivityFlagLambda(
    private val activity: TestQuestionActivity,
    private val arg1: Boolean,
    private val arg2: Int,
) : () -> Unit {
    override fun invoke() {
        when (arg2) {
            0, 1 -> { dispatch() }
            else -> { dispatch() }
        }
    }

    private fun dispatch() {
        when (arg2) {
            0, 1 -> TestQuestionActivity.advanceOrRefresh(activity, arg1)
            else -> TestQuestionActivity.advanceOrRefresh(activity, arg1)
        }
    }
}
