/*
 * Reacts to payment outcomes for a pay activity. Case 0 reads an order status code and shows a
 * success or failure dialog. Any other case expects a Long and tells the activity that payment
 * finished.
 */
package payment.flow

import APBY.PayMessageDialog
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel

class PayResultHandler(
    val activity: BaseComposeCommonPayActivity<*>,
    val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val result = value as Int?
                if (result != 0) {
                    // Status 2: the order has been paid, so stop querying it
                    if (result == 2) {
                        activity.queryDisposable?.dispose()
                    }
                    // A null status throws here. A nonzero status other than 2 shows the failure
                    // dialog only when the query count is exactly 3.
                    when (result!!) {
                        2 -> {
                            PayMessageDialog(activity, "", "支付成功", null).show()
                        }

                        else -> {
                            if ((activity.viewModel as BaseComposeCommonPayViewModel<*>).queryOrderCount == 3) {
                                PayMessageDialog(activity, "", "支付失败", null).show()
                            }
                        }
                    }
                }
            }

            else -> {
                // The cast throws unless the value is a Long.
                value as Long
                activity.onPaymentFinished()
            }
        }
    }
}
