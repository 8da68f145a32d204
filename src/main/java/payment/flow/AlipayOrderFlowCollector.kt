/*
 * Collects the view model's createRechargeOrderAlipayData flow and passes each value to a
 * PayFlowCollector built with this activity and case index 1.
 */
package payment.flow

import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel

class AlipayOrderFlowCollector(
    val activity: BaseComposeCommonPayActivity<*>
) {
    /**
     * Suspends while the flow is collected; the cast throws unless the activity's view model is a
     * BaseComposeCommonPayViewModel.
     */
    suspend operator fun invoke() {
        (activity.viewModel as BaseComposeCommonPayViewModel<*>).createRechargeOrderAlipayData.collect(
            PayFlowCollector(activity, 1)
        )
    }
}
