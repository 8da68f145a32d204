/*
 * Routes a network result according to kind. Kinds 0 and 1 store order data from source on a pay
 * view model and report success with the String from callback. Any other kind treats the result as
 * test question data, with source a Ref holding the current answer list and callback a no-argument
 * function. Only kinds 0 and 1 react to errors, by re-initializing payment.
 */
package payment.flow

import callback.BeanCallback
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel
import com.selberen.library_network.bean.BaseBean
import com.selberen.module_tqa.bean.TestQuestionNetBean
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel
import kotlin.jvm.internal.Ref
import wxpay.WxPayBean

class PayResponseCallback(
    val target: BaseViewModel<*>,
    val source: Any,
    val callback: Function<*>,
    val kind: Int
) : BeanCallback {
    override fun onResult(bean: BaseBean) {
        when (kind) {
            // source and callback both receive the same bean, and each result must be a String or
            // the cast throws.
            0 -> {
                val viewModel = target as BaseComposeCommonPayViewModel<*>
                viewModel.createRechargeOrderAlipayData.value =
                    (source as (BaseBean) -> Any?).invoke(bean) as String
                viewModel.createOrderSuccess((callback as (BaseBean) -> Any?).invoke(bean) as String)
            }

            // Same as kind 0, except the stored value is a nullable WxPayBean, so a null result is
            // accepted.
            1 -> {
                val viewModel = target as BaseComposeCommonPayViewModel<*>
                viewModel.createRechargeOrderWxData.value =
                    (source as (BaseBean) -> Any?).invoke(bean) as WxPayBean?
                viewModel.createOrderSuccess((callback as (BaseBean) -> Any?).invoke(bean) as String)
            }

            else -> {
                val testQuestionBean = bean as TestQuestionNetBean
                val viewModel = target as TestQuestionViewModel
                val answerList = source as Ref.ObjectRef<*>
                // Questions are rebuilt when the record is being cleared or fewer answers are
                // stored than questions were fetched, for example 3 answers against 5 questions.
                // Modes 1 and 2 share the MBTI setup, and a mode with no branch, such as 4, skips
                // setup but still recounts and resets answers.
                if (viewModel.is_clear_record || (answerList.element as List<*>).size < testQuestionBean.data.size) {
                    when (viewModel.mode) {
                        1 -> viewModel.initMbtiQuestions(testQuestionBean.data)
                        2 -> viewModel.initMbtiQuestions(testQuestionBean.data)
                        3 -> viewModel.initZytzQuestions(testQuestionBean.data)
                        5 -> viewModel.initSingleQuestions(testQuestionBean.data)
                        6 -> viewModel.initSingleGroupQuestions(testQuestionBean.data)
                    }
                    viewModel.getQuestionTotalCount()
                    viewModel.initAnswerList()
                    // Returning here skips the callback, which runs only when existing answers are
                    // kept.
                    return
                }
                if (viewModel.mode == 6) {
                    // In mode 6 the callback runs only after hasScl90Change delivers its result.
                    viewModel.hasScl90Change {
                        val value = it
                        if (!value) {
                            (callback as () -> Unit).invoke()
                            return@hasScl90Change
                        }
                        (callback as () -> Unit).invoke()
                        return@hasScl90Change
                    }
                } else {
                    (callback as () -> Unit).invoke()
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            0, 1 -> {
                (target as BaseComposeCommonPayViewModel<*>).reInitializePay()
            }
        }
    }
}
