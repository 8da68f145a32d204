package app.loadstate

import com.selberen.library_base.mvvm.base.BaseRefreshMvvmActivity

/**
 * Observer of a refresh activity: variant 0 takes the list (a non-empty list builds the views),
 * any other variant takes the RefreshState (the pull-to-refresh finishes, failed or not).
 */
class ActivityStateHandler(
    private val activity: BaseRefreshMvvmActivity<*, *>,
    private val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (variant == 0) {
            // A null or empty list leaves the views unbuilt. Each later non-empty list calls
            // initView again.
            if (!(value as List<*>?).isNullOrEmpty()) activity.initView()
        } else {
            // A value of another type throws ClassCastException.
            finishRefresh(activity.refreshLayout, value as RefreshState?)
        }
    }
}
