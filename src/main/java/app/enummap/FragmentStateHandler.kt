/*
 * Sends LoadState and RefreshState values to a fragment or a refresh screen, with the branch
 * picked by variant. Variant 0 maps each LoadState to the fragment's state callback. Every other
 * variant goes through onRefreshStateChanged, where variant 1 treats the target as a
 * BaseComposeRefreshMvvmActivity and any other variant treats it as a
 * BaseComposeRefreshMvvmFragment. The target is typed Any, so each branch casts it to the type it
 * needs, and the cast throws ClassCastException when the target does not match.
 */
package app.enummap

import app.loadstate.LoadState
import app.loadstate.RefreshState
import com.selberen.library_base.compose.BaseComposeFragment
import com.selberen.library_base.compose.BaseComposeMvvmFragment
import com.selberen.library_base.compose.BaseComposeRefreshMvvmActivity
import com.selberen.library_base.compose.BaseComposeRefreshMvvmFragment
import com.selberen.library_base.mvvm.base.BaseRefreshViewModel
import kotlin.jvm.internal.Lambda

class FragmentStateHandler(val target: Any, val variant: Int) : Lambda<Any>(1),
    (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (this.variant) {
            0 -> {
                // A null LoadState skips the dispatch and falls through to the final Unit.
                p1?.let {
                    return when ((p1 as LoadState).ordinal) {
                        LoadState.LOADING.ordinal -> {
                            (this.target as BaseComposeFragment).onLoadingState()
                            Unit
                        }
                        LoadState.LOAD_SUCCESS.ordinal -> {
                            (this.target as BaseComposeFragment).onLoadSuccessState()
                            Unit
                        }
                        LoadState.LOAD_ERROR.ordinal -> {
                            // The error branch needs the MVVM fragment subclass to reach its view
                            // model. A null error throws at the !! instead of being passed on.
                            val fragment = this.target as BaseComposeMvvmFragment<*>
                            val error = fragment.viewModel.error
                            fragment.onErrorState(error!!)
                            Unit
                        }
                        LoadState.LOAD_NO_DATA.ordinal -> {
                            (this.target as BaseComposeFragment).onEmptyDataState()
                            Unit
                        }
                        else -> Unit
                    }
                }
            }
            // Both branches make the same call. The choice between activity and fragment is made
            // inside onRefreshStateChanged, which reads variant again.
            1 -> onRefreshStateChanged(p1 as RefreshState?)
            else -> onRefreshStateChanged(p1 as RefreshState?)
        }
        return Unit
    }

    /**
     * Only REFRESHING (the refresh starting) triggers a callback. Error asserts the refresh error,
     * and every other state, including null, returns with no action.
     */
    fun onRefreshStateChanged(refreshState: RefreshState?) {
        // Variant 1 is the activity path. The else-if below handles every other variant, including
        // 0 when this method is called directly.
        if (this.variant == 1) {
            if (refreshState != null) {
                when (refreshState.ordinal) {
                    RefreshState.REFRESHING.ordinal -> {
                        (this.target as BaseComposeRefreshMvvmActivity<*>).onRefreshReady()
                        return
                    }
                    RefreshState.REFRESH_NO_DATA.ordinal -> {
                        return
                    }
                    RefreshState.REFRESH_SUCCESS.ordinal -> {
                        return
                    }
                    RefreshState.REFRESH_ERROR.ordinal -> {
                        // the refresh error must be set in this state
                        ((this.target as BaseComposeRefreshMvvmActivity<*>).viewModel as BaseRefreshViewModel<*, *>).refresh_error!!
                        return
                    }
                    else -> return
                }
            } else return
        } else if (refreshState != null) {
            // This mirrors the activity path. REFRESHING calls onRefreshReady on the fragment,
            // while NO_DATA and SUCCESS return without touching the target.
            when (refreshState.ordinal) {
                RefreshState.REFRESHING.ordinal -> {
                    (this.target as BaseComposeRefreshMvvmFragment<*>).onRefreshReady()
                    return
                }
                RefreshState.REFRESH_NO_DATA.ordinal -> {
                    return
                }
                RefreshState.REFRESH_SUCCESS.ordinal -> {
                    return
                }
                RefreshState.REFRESH_ERROR.ordinal -> {
                    // the refresh error must be set in this state
                    ((this.target as BaseComposeRefreshMvvmFragment<*>).viewModel as BaseRefreshViewModel<*, *>).refresh_error!!
                    return
                }
                else -> return
            }
        } else {
            // A null state returns before any cast, so a target of the wrong type is not detected
            // on this path.
            return
        }
    }
}
