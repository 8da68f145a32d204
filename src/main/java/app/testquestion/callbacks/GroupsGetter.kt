/*
 * Reads the groups field of a DataBean; INSTANCE is one shared getter of arity 1 that callers can
 * reuse.
 */
package app.testquestion.callbacks

import com.selberen.module_tqa.bean.TestQuestionNetBean
import kotlin.jvm.internal.Lambda

class GroupsGetter(arity: Int) : Lambda<Any?>(arity), (TestQuestionNetBean.DataBean) -> Any? {
    override fun invoke(item: TestQuestionNetBean.DataBean): Any? = item.groups

    companion object {
        @JvmField
        val INSTANCE = GroupsGetter(1)
    }
}
