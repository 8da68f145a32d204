package app.enummap

import android.view.View
import app.loadstate.LoadState
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import kotlin.jvm.internal.Lambda

/**
 * Variant 0 dispatches a LoadState; any other variant treats the argument as a show-progress flag.
 */
class ActivityStateHandler(val target: BaseComposeMvvmActivity, val variant: Int) : Lambda<Any?>(1), AdCallbacks.ImageLoaderState {
    override fun invoke(p1: Any?): Any {
        return when (this.variant) {
            0 -> {
                // A null state does nothing.
                p1?.let {
                    it as LoadState
                    when (it.ordinal) {
                        LoadState.Initialize.ordinal -> {
                            target.onInitializeState()
                            Unit
                        }
                        LoadState.Loading.ordinal -> {
                            target.onLoadingState()
                            Unit
                        }
                        LoadState.LoadSuccess.ordinal -> {
                            target.onLoadSuccessState()
                            Unit
                        }
                        LoadState.Error.ordinal -> {
                            // The Error state requires a non-null view model error; a null one
                            // throws NullPointerException.
                            val error = target.getViewModel().error
                            target.onErrorState(error!!)
                            Unit
                        }
                        LoadState.Empty.ordinal -> {
                            target.onEmptyState()
                            Unit
                        }
                        LoadState.EmptyData.ordinal -> {
                            target.onEmptyDataState()
                            Unit
                        }
                        LoadState.Close.ordinal -> {
                            target.onCloseState()
                            Unit
                        }
                        else -> Unit
                    }
                }
                Unit
            }
            else -> {
                // A null flag throws NullPointerException at the check below.
                val showFm = p1 as Boolean?
                if (showFm!!) {
                    target.showProgressDialog(true)
                } else {
                    // Hiding does nothing when no progress dialog exists.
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
