package com.selberen.module_tqa.ui.activity.test_question

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.dialog.BaseMessageDialog
import state.MutableStateHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.selberen.library_base.compose.BaseComposeMvvmActivity

@Route(path = "/tqa/TestQuestionActivity")
class TestQuestionActivity :
    BaseComposeMvvmActivity<TestQuestionViewModel>() {

    var answerSheet: BaseMessageDialog? = null

    /**
     * Every color starts from the same value and stays mutable, so each can be reassigned on its
     * own.
     */
    var cardColor = Color(0xFF8AABF2)
    var negativeButtonColor = Color(0xFF8AABF2)
    var accentColor3 = Color(0xFF8AABF2)
    var accentColor2 = Color(0xFF8AABF2)
    var borderColor = Color(0xFF8AABF2)
    var correctColor = Color(0xFF8AABF2)
    var highlightColor = Color(0xFF8AABF2)
    var cardBackgroundColor = Color(0xFF8AABF2)
    var normalEndColor = Color(0xFF8AABF2)
    var dividerColor = Color(0xFF8AABF2)
    var accentColor = Color(0xFF8AABF2)

    companion object {
        fun advanceOrRefresh(
            activity: TestQuestionActivity,
            refresh: Boolean
        ) {
            // When refresh is true, the result or ad is loaded and the question index does not
            // advance.
            if (refresh) activity.loadTestResultOrAd()
            else activity.viewModel.onNextQuestion()
        }

        // Starts the answer-selection animation for the given question and answer
        // once the offset is no longer positive.
        fun resetSelectionState(
            activity: TestQuestionActivity,
            questionIndex: Int,
            answerIndex: Int,
            offset: Float
        ) {
            // The casts below throw if a view model state is not a MutableStateHolder, so these
            // properties must keep that runtime type.
            if (offset > 0f) return
            (activity.viewModel.isSelectAnswerAnim as MutableStateHolder<Boolean>).setValue(true)
            (activity.viewModel.curSelectAnswerAnimIdx as MutableStateHolder<Int>).setValue(answerIndex)
            (activity.viewModel.curSelectQuestionIdx as MutableStateHolder<Int>).setValue(questionIndex)
        }

        // The size check runs first so an index past the end returns false instead of throwing,
        // and an answer index of -1 never matches because stored values must be above -1.
        fun isIndexSelected(list: MutableList<Int>, index: Int, answerIndex: Int): Boolean {
            return list.size >= index + 1 && list[index] >
                -1 && list[index] == answerIndex
        }

        // Reading value from a composable subscribes that scope to recomposition when the state
        // changes.
        fun readStringState(state: State<String>): String = state.value
        fun readListState(state: State<MutableList<Int>>): MutableList<Int> = state.value
        fun readBooleanState(state: State<Boolean>): Boolean = state.value
    }

    override fun isFullScreen(): Boolean = true

    // Picks the body to show by the view model's test mode.
    @Composable
    override fun ComposeRootView() {
        when {
            viewModel.mode == 5 -> testViewModeFive()
            viewModel.mode == 6 -> showScl90Assessment()
            else -> testViewOther()
        }
    }
}
