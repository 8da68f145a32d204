/*
 * Turns load-state values and progress flags into calls on a BaseComposeActivity, with the branch
 * picked by the variant set at construction. Variant 0 expects a LoadState and maps each constant
 * to the matching state callback. Any other variant expects a Boolean that either shows the
 * progress dialog or dismisses it.
 */
package app.enummap

import android.view.View
import app.loadstate.LoadState
import com.selberen.library_base.compose.BaseComposeActivity
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import kotlin.jvm.internal.Lambda

class ActivityStateHandler(val target: BaseComposeActivity, val variant: Int) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (this.variant) {
            0 -> {
                p1?.let {
                    it as LoadState
                    // Matching compares ordinals. A null value skips this whole block, and a
                    // constant not listed here returns Unit without calling anything.
                    when (it.ordinal) {
                        LoadState.LOADING.ordinal -> {
                            target.onLoadingState()
                            Unit
                        }
                        LoadState.LOAD_SUCCESS.ordinal -> {
                            target.onLoadSuccessState()
                            Unit
                        }
                        LoadState.LOAD_ERROR.ordinal -> {
                            // This branch needs the target to be a BaseComposeMvvmActivity whose
                            // view model has a non-null error. Otherwise the cast or the !! below
                            // throws.
                            val error = (target as BaseComposeMvvmActivity<*>).viewModel.error
                            target.onErrorState(error!!)
                            Unit
                        }
                        LoadState.LOAD_NO_DATA.ordinal -> {
                            target.onEmptyDataState()
                            Unit
                        }
                        else -> Unit
                    }
                }
                Unit
            }
            else -> {
                // A null value throws at the !! below. False with no dialog created does nothing.
                val showFm = p1 as Boolean?
                if (showFm!!) {
                    target.showProgressDialog(true)
                } else {
                    target.progressDialog?.let {
                        it.dismiss()
                        // reset the progress text when progress was set
                        if (it.progress != 0) {
                            it.progress = 0
                            val tvProgress = it.mTvProgress
                            tvProgress.visibility = View.GONE
                            tvProgress.text = ""
                        }
                    }
                }
                Unit
            }
        }
    }
}
