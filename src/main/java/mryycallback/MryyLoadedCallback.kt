package mryycallback

import callback.ResultCallback
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyViewModel

/** Shows the loaded quote of the day: the quote, its praise count and whether it is praised. */
class MryyLoadedCallback(val viewModel: MryyViewModel) : ResultCallback {
    override fun onSuccess(result: Any) {
        val data: MryyBean.DataBean? = (result as MryyBean).data
        viewModel.mryyBean.value = data
        // A null data shows 0 praises and not praised, so nothing from the previous quote stays on
        // screen.
        viewModel.mryyPraiseCount.value = data?.praiseNum ?: 0
        viewModel.isPraiseMryy.value = data?.isPraise ?: false
    }

    /**
     * Errors leave the view model's current values as they are.
     */
    override fun onError(throwable: Throwable) {}
}
