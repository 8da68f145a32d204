/*
 * Collects the view model's isPaying flow and passes each value to a PayFlowCollector built with
 * this activity and case index 2.
 */
package payment.flow

import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel

class PayingStateFlowCollector(
    val activity: BaseComposeCommonPayActivity<*>
) {
    suspend operator fun invoke() {
        (activity.viewModel as BaseComposeCommonPayViewModel<*>).isPaying.collect(
            PayFlowCollector(activity, 2)
        )
    }
}
