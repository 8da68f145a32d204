/*
 * Builds the rows of a lazy list of daily tests. Each call reads the current list from the
 * observed state and adds one row per entry, and each row is drawn by the fragment's TestItemView.
 */
package dailytest.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.testquestion.callbacks.TestQuestionLambda
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.module_tqa.ui.fragment.daily_test_child.DailyTestChildFragment
import kotlin.jvm.internal.Lambda

class DailyTestListContent(
    fragment: DailyTestChildFragment,
    state: State<List<DailyTestBean.DataBean?>>
) : Lambda<Unit>(1),
    Function1<LazyListScope, Unit> {
    private val `$fragment` = fragment
    private val `$data$delegate` = state

    override fun invoke(p1: LazyListScope) {
        `$fragment`.viewModel.run { position }
        val value = `$data$delegate`.value as List<DailyTestBean.DataBean>
        // The row count is the list size at this call. Keys are null, so rows are keyed by index,
        // and TestQuestionLambda over the same list gives the content type.
        p1.items(value.size, null, TestQuestionLambda(value, 1)) { index ->
            val value1 = value.get(index)
            // Every row passes type 3 and a null selected id, and the introduce text and its extra
            // info are joined on two lines.
            `$fragment`.TestItemView(
                3,
                value1.version,
                value1.isFree,
                null,
                value1.img,
                value1.title,
                "${value1.introduce}\n${value1.introduceInfo}"
            )
        }
    }
}
