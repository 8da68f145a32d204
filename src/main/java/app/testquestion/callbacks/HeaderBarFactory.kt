/*
 * Builds a HeaderBarView for a given Context from the captured title, code and flag, plus a 75 dp
 * value converted to pixels. Its go-back listener refreshes the captured activity through a new
 * TestQuestionRefresher.
 */
package app.testquestion.callbacks

import android.content.Context
import app.util.DeviceUtils
import com.selberen.library_common.ui.view.HeaderBarView
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import kotlin.jvm.internal.Lambda

/*
 * 生成HeaderBar
 * */
class HeaderBarFactory(
    val title: String,
    val code: Int,
    val flag: Boolean,
    val activity: TestQuestionActivity
) : Lambda<HeaderBarView>(1), (Context) -> HeaderBarView {
    override fun invoke(parameter: Context): HeaderBarView {
        return HeaderBarView(parameter, title, DeviceUtils.dp2pxInt(75), code, flag).apply {
            setOnGoBackListener { TestQuestionRefresher(activity).onRefresh() }
        }
    }
}
