package mryylist

import callback.BeanCallback
import com.selberen.library_network.bean.BaseBean
import com.selberen.module_daily_test_content.bean.MryyListBean
import com.selberen.module_daily_test_content.ui.fragment.mryy_list.MryyListViewModel

/** Puts the loaded daily quotes into the list page's view model. */
class MryyListLoadedCallback(val viewModel: MryyListViewModel) : BeanCallback {
    override fun onResult(baseBean: BaseBean) {
        // The list is replaced, not appended to. Any other bean type throws ClassCastException
        // here.
        viewModel.mryyList.value = (baseBean as MryyListBean).data.records
    }

    override fun onError(throwable: Throwable) {}
}
