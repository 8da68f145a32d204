package callback

import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_network.bean.BaseBean
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListViewModel

/**
 * Success step of a module request. kind 0: target is a DailyTestListViewModel that takes the
 * loaded tests; kind 1: target is a `() -> Unit` run once the request succeeded.
 */
class ApiResultCallback(val target: Any, val kind: Int) : BeanCallback {
    override fun onResult(baseBean: BaseBean) {
        // The function-type cast only checks that target is a Function0; its Unit result is not
        // checked.
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Any kind other than 0 takes the function branch below.
            0 -> (target as DailyTestListViewModel).dailyTestList.value = (baseBean as DailyTestBean).data
            else -> (target as () -> Unit)()
        }
    }

    override fun onError(throwable: Throwable) {}
}
