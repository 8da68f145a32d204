package app.loadstate

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selberen.library_base.mvvm.base.BaseRefreshMvvmFragment

/**
 * Observer of a refresh fragment: variant 0 takes the list (a non-empty list builds the views),
 * any other variant takes the RefreshState (the pull-to-refresh finishes, failed or not).
 */
class FragmentStateHandler(
    private val fragment: BaseRefreshMvvmFragment<*, *>,
    private val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (variant == 0) {
            // A null or empty list leaves the views unbuilt. Each later non-empty list calls
            // initView again.
            if (!(value as List<*>?).isNullOrEmpty()) fragment.initView()
        } else {
            finishRefresh(fragment.refreshLayout, value as RefreshState?)
        }
    }
}

/** Ends the pull-to-refresh animation once the refresh has an outcome. */
internal fun finishRefresh(layout: SmartRefreshLayout?, state: RefreshState?) {
    when (state) {
        // Null and REFRESHING leave the animation running until an outcome arrives.
        null, RefreshState.REFRESHING -> Unit
        // No data counts as a successful refresh. Every other state ends it as failed.
        RefreshState.REFRESH_SUCCESS, RefreshState.REFRESH_NO_DATA -> layout?.finishRefresh(true)
        else -> layout?.finishRefresh(false)
    }
}
