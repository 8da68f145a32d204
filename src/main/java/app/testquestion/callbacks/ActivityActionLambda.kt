/*
 * Runs one UI action of the test-question screen, picked by an integer id, so one class can serve
 * as every no-argument callback passed to dialogs and views. An id can step back a question, close
 * the activity, load results or an ad, show the answer sheet, stop an animation or start a retest.
 * Actions chain: id 1 opens a choice dialog wired to id 11, and id 8 builds dialogs wired to ids 6
 * and 7. The view model is cast to TestQuestionViewModel at each use.
 */
package app.testquestion.callbacks

import app.analytics.Analytics
import androidx.compose.ui.graphics.toArgb
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel
import commondialog.TipDialog
import ui.testquestion.TestQuestionChoiceDialog
import ui.testquestion.TestQuestionFooterView

class ActivityActionLambda(
    private val activity: TestQuestionActivity,
    private val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        // Ids 0, 3 and 4 do the same thing, as do 2 and 5; any id without its own branch runs
        // reTest.
        when (actionId) {
            0 -> {
                (activity.viewModel as TestQuestionViewModel).onPreQuestion()
            }
            1 -> {
                // action 11 falls through to reTest
                TestQuestionChoiceDialog(activity, ActivityActionLambda(activity, 11)).show()
            }
            2 -> {
                activity.finish()
            }
            3 -> {
                (activity.viewModel as TestQuestionViewModel).onPreQuestion()
            }
            4 -> {
                (activity.viewModel as TestQuestionViewModel).onPreQuestion()
            }
            5 -> {
                activity.finish()
            }
            6 -> {
                Analytics.logEvent(
                    activity,
                    "click_daily_test_reward_advert",
                    null
                )
                // The event is logged before the load, so id 7 does the same load without logging.
                activity.loadTestResultOrAd()
            }
            7 -> {
                activity.loadTestResultOrAd()
            }
            8 -> {
                val sheet = activity.answerSheet
                // A sheet that is already on screen is left alone, so a repeated tap does not
                // stack dialogs; a dismissed or never-built sheet is replaced.
                if (sheet == null || !sheet.isShowing) {
                    // With a type result the footer view is shown, and its callback (id 6) logs
                    // and loads; otherwise a tip dialog's button runs id 7.
                    if (activity.hasTypeResult()) {
                        activity.answerSheet = TestQuestionFooterView(
                            activity,
                            ActivityActionLambda(activity, 6)
                        )
                    } else {
                        // In mode 6 no dialog is assigned here, so show() below is skipped.
                        if ((activity.viewModel as TestQuestionViewModel).mode != 6) {
                            // The Compose colors are turned into ARGB ints for the dialog
                            // constructor.
                            activity.answerSheet = TipDialog(
                                activity,
                                "温馨提示",
                                "亲，您已经答题完毕，快去查看您的专属报告吧！",
                                activity.resultOrProfileLabel(),
                                activity.negativeButtonColor.toArgb(),
                                activity.accentColor3.toArgb(),
                                ActivityActionLambda(activity, 7)
                            )
                        }
                    }
                    // Null only in mode 6, where no dialog is ever assigned.
                    activity.answerSheet?.show()
                }
            }
            // Clears the answer-selection animation flag held in the view model's observable
            // value.
            9 -> {
                (activity.viewModel as TestQuestionViewModel).isSelectAnswerAnim().value = false
            }
            10 -> {
                // Only mode 5 fetches the daily test result; in other modes this action does
                // nothing.
                if ((activity.viewModel as TestQuestionViewModel).mode == 5) {
                    (activity.viewModel as TestQuestionViewModel).getDailyTestResultByVersion()
                }
            }
            else -> {
                (activity.viewModel as TestQuestionViewModel).reTest()
            }
        }
    }
}
