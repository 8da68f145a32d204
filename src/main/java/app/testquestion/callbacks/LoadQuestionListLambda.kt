/*
 * Resets the view model's record, the shared record reference, the selected answers and the
 * question index to 0. It then passes the captured question Observable, the now-empty record and
 * onDone to handleTestQuestionList.
 */
package app.testquestion.callbacks

import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel
import com.selberen.module_tqa.bean.TestQuestionNetBean
import io.reactivex.Observable
import kotlin.jvm.internal.Ref

/**
 * 重置记录与答题状态后重新处理题目列表
 */
class LoadQuestionListLambda(
    private val viewModel: TestQuestionViewModel,
    private val recordRef: Ref.ObjectRef<Any?>,
    private val listRef: Ref.ObjectRef<Any?>,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.record = ""
        recordRef.element = emptyList<String>()
        viewModel.getSelectAnswers().value = arrayListOf<Int>()
        viewModel.getCurQuestionIdx().value = 0
        // The record handed on is the empty list stored just above, and listRef must already hold
        // an Observable or the cast throws.
        @Suppress("UNCHECKED_CAST")
        viewModel.handleTestQuestionList(listRef.element as Observable<TestQuestionNetBean>, recordRef.element as List<String>, onDone)
    }
}
