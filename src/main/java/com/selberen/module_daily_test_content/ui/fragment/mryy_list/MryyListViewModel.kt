/*
 * Loads the MryyBean list into LiveData and sends praise requests for single entries. Results go
 * to MryyListLoadedCallback, which is given this view model, or to an ApiResultCallback that wraps
 * the caller's block.
 */
package com.selberen.module_daily_test_content.ui.fragment.mryy_list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import callback.ApiResultCallback
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_business.bean.tools.MryyBean
import mryylist.MryyListLoadedCallback

class MryyListViewModel(app: Application) : BaseViewModel<MryyListRepository>(app) {

    val mryyList = MutableLiveData(emptyList<MryyBean.DataBean>())

    fun praiseMryy(id: Int, block: () -> Unit) {
        // The caller's block is handed to ApiResultCallback along with 1.
        handleApiDataObserver(repository.praiseMryy(id), ApiResultCallback(block, 1))
    }

    fun getMryyList_2() {
        // Always called with fixed arguments 1 and 1000.
        handleApiDataObserver(repository.getMryyList(1, 1000), MryyListLoadedCallback(this))
    }
}
