package mryycallback

import callback.ResultCallback
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyViewModel

/** The praise went through: the quote shows as praised, with one more praise. */
class PraiseMryyFunction(val viewModel: MryyViewModel) : ResultCallback {
    override fun onSuccess(result: Any) {
        viewModel.isPraiseMryy.value = true
        // The count grows from the value shown, and a missing count counts as 0, so the first
        // praise shows 1.
        viewModel.mryyPraiseCount.value = (viewModel.mryyPraiseCount.value ?: 0) + 1
    }

    override fun onError(throwable: Throwable) {}
}
