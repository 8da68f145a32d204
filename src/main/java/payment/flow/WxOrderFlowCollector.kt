/*
 * Collects the view model's createRechargeOrderWxData flow and passes each value to a
 * PayFlowCollector built with this activity and case index 0.
 */
package payment.flow

import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel

class WxOrderFlowCollector(
    val activity: BaseComposeCommonPayActivity<*>
) {
    suspend operator fun invoke() {
        (activity.viewModel as BaseComposeCommonPayViewModel<*>).createRechargeOrderWxData.collect(
            PayFlowCollector(activity, 0)
        )
    }
}
