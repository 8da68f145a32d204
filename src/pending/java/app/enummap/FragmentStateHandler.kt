package app.enummap

import app.loadstate.LoadState
import app.loadstate.RefreshState
import com.selberen.library_base.compose.BaseComposeMvvmFragment
import com.selberen.library_base.compose.BaseComposeRefreshMvvmActivity
import com.selberen.library_base.compose.BaseComposeRefreshMvvmFragment
import com.selberen.library_base.mvvm.base.BaseRefreshViewModel
import kotlin.jvm.internal.Lambda

/**
 * Variant 0 maps LoadState to BaseComposeMvvmFragment callbacks. Variant 1 maps RefreshState for a
 * BaseComposeRefreshMvvmActivity. Any other variant does the same for a
 * BaseComposeRefreshMvvmFragment.
 */
class FragmentStateHandler(val target: Any, val variant: Int) : Lambda<Any?>(1),
    AdCallbacks.ImageLoaderState {
    override fun invoke(p1: Any?): Any {
        when (this.variant) {
            0 -> {
                // A null state does nothing.
                p1?.let {
                    // The target is cast in each branch, so a target of the wrong type throws
                    // ClassCastException.
                    return when ((p1 as LoadState).ordinal) {
                        LoadState.Initialize.ordinal -> {
                            (this.target as BaseComposeMvvmFragment).onInitializeState()
                            Unit
                        }
                        LoadState.Loading.ordinal -> {
                            (this.target as BaseComposeMvvmFragment).onLoadingState()
                            Unit
                        }
                        LoadState.LoadSuccess.ordinal -> {
                            (this.target as BaseComposeMvvmFragment).onLoadSuccessState()
                            Unit
                        }
                        LoadState.Error.ordinal -> {
                            val fragment = this.target as BaseComposeMvvmFragment
                            val error = fragment.getViewModel().error
                            // The Error state requires a non-null view model error, otherwise
                            // NullPointerException is thrown.
                            fragment.onErrorState(error!!)
                            Unit
                        }
                        LoadState.Empty.ordinal -> {
                            (this.target as BaseComposeMvvmFragment).onEmptyState()
                            Unit
                        }
                        LoadState.EmptyData.ordinal -> {
                            (this.target as BaseComposeMvvmFragment).onEmptyDataState()
                            Unit
                        }
                        LoadState.Close.ordinal -> {
                            (this.target as BaseComposeMvvmFragment).onCloseState()
                            Unit
                        }
                        else -> Unit
                    }
                }
            }
            1 -> onRefreshStateChanged(p1 as RefreshState?)
            else -> onRefreshStateChanged(p1 as RefreshState?)
        }
        return Unit
    }

    /**
     * Only Initialize triggers a callback. Error asserts the refresh error, and every other state,
     * including null, returns with no action.
     */
    fun onRefreshStateChanged(refreshState: RefreshState?) {
        if (this.variant == 1) {
            if (refreshState != null) {
                when (refreshState.ordinal) {
                    RefreshState.Initialize.ordinal -> {
                        (this.target as BaseComposeRefreshMvvmActivity).onRefreshReady()
                        return
                    }
                    RefreshState.Refresh.ordinal -> {
                        return
                    }
                    RefreshState.Loading.ordinal -> {
                        return
                    }
                    RefreshState.NoMoreData.ordinal -> {
                        return
                    }
                    RefreshState.LoadSuccess.ordinal -> {
                        return
                    }
                    RefreshState.Error.ordinal -> {
                        // the refresh error must be set in this state
                        ((this.target as BaseComposeRefreshMvvmActivity).getViewModel() as BaseRefreshViewModel).refresh_error!!
                        return
                    }
                    RefreshState.Close.ordinal -> {
                        return
                    }
                    else -> return
                }
            } else return
        } else if (refreshState != null) {
            when (refreshState.ordinal) {
                RefreshState.Initialize.ordinal -> {
                    (this.target as BaseComposeRefreshMvvmFragment).onRefreshReady()
                    return
                }
                RefreshState.Refresh.ordinal -> {
                    return
                }
                RefreshState.Loading.ordinal -> {
                    return
                }
                RefreshState.NoMoreData.ordinal -> {
                    return
                }
                RefreshState.LoadSuccess.ordinal -> {
                    return
                }
                RefreshState.Error.ordinal -> {
                    // the refresh error must be set in this state
                    ((this.target as BaseComposeRefreshMvvmFragment).getViewModel() as BaseRefreshViewModel).refresh_error!!
                    return
                }
                RefreshState.Close.ordinal -> {
                    return
                }
                else -> return
            }
        } else {
            return
        }
    }
}
