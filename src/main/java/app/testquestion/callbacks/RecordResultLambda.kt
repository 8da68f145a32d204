/*
 * Receives a record id and text and stores both on the view model. It then starts getQuestionList,
 * passing onDataLoaded.
 */
package app.testquestion.callbacks

import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel

/**
 * 记录回调：保存记录 id 与记录内容后重新加载数据
 */
class RecordResultLambda(
    private val viewModel: TestQuestionViewModel,
    private val onDataLoaded: () -> Unit,
) : (Int, String) -> Unit {
    override fun invoke(recordId: Int, record: String) {
        viewModel.recordId = recordId
        viewModel.record = record
        viewModel.getQuestionList(onDataLoaded)
    }
}
