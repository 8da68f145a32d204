/*
 * Reads a flag from a user custom-data response and passes it, wrapped with the caller's callback
 * in a DispatchLambda, to the view model's checkTestExchange.
 */
package app.testquestion.callbacks

import callback.BeanCallback
import com.selberen.library_business.bean.user.UserCustomDataListBean
import com.selberen.library_network.bean.BaseBean
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel
import kotlin.jvm.internal.Ref

class UserCustomDataCallback(
    private val viewModel: TestQuestionViewModel,
    private val callback: (Boolean) -> Unit,
) : BeanCallback {

    override fun onResult(baseBean: BaseBean) {
        val response = baseBean as UserCustomDataListBean
        // The holder starts false, so a response with no entry of type 10006 passes false.
        val enabledRef = Ref.BooleanRef()
        // only the first entry of type 10006 is read
        for (item in response.data) {
            if (item.type != 10006) {
                continue
            }
            try {
                // If this conversion throws, the flag stays false and the loop still ends at this
                // entry.
                enabledRef.element = item.conf.toBoolean()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            break
        }
        val dispatch = DispatchLambda(0, enabledRef, callback)
        viewModel.checkTestExchange(dispatch)
    }

    /**
     * Errors are dropped, so neither checkTestExchange nor the callback runs when the request
     * fails.
     */
    override fun onError(throwable: Throwable) {
    }
}
