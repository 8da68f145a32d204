package app.testquestion.callbacks

import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel
import kotlin.jvm.internal.Ref
import app.iterable.EmptyListProvider

/**
 * 重置记录与答题状态后重新处理题目列表
 */
class LoadQuestionListLambda(
    private val viewModel: TestQuestionViewModel,
    private val recordRef: Ref.ObjectRef<Any?>,
    private val listRef: Ref.ObjectRef<Any?>,
    private val onDone: () -> Unit,
) : () -> Unit {
    /**
     * Record, answers and index are all reset before the list is handled again, so the reload
     * starts at question 0 with no answers chosen.
     */
    override fun invoke() {
        viewModel.record = ""
        // recordRef gets the empty provider, not null, so later handling still receives an
        // iterable.
        recordRef.element = EmptyListProvider
        viewModel.selectAnswers.value = arrayListOf<Int>()
        viewModel.curQuestionIdx.value = 0
        TestQuestionViewModel.`getQuestionList$handleTestQuestionList`(viewModel, listRef, recordRef, onDone)
    }
}
