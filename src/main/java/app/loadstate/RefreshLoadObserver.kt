/*
 * Passes a load-more screen's view-model values to its refresh layout and list adapter. The
 * constructor turns the host into a Host wrapper once. That wrapper holds the view model, getters
 * for the layout and adapter, and initView. An id of 0 or 1 reads the value as a list. Any other
 * id reads it as a LoadMoreState, and its ordinal picks how loading more ends.
 */
package app.loadstate

import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreMvvmActivity
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreMvvmFragment
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreViewModel

class RefreshLoadObserver(
    private val host: Any,
    private val id: Int,
) : (Any?) -> Unit {
    // The host is a load-more activity or fragment; both hold the same members.
    private val fragment = (host as? BaseRefreshLoadMoreMvvmFragment<*, *>)?.let { Host(it.viewModel, { it.refreshLayout }, { it.adapter }, it::initView) }
        ?: (host as BaseRefreshLoadMoreMvvmActivity<*, *>).let { Host(it.viewModel, { it.refreshLayout }, { it.adapter }, it::initView) }

    /**
     * The layout and adapter are kept as getters, so each access reads the host's current objects
     * rather than the ones present at construction.
     */
    private class Host(
        val viewModel: Any,
        val layout: () -> com.scwang.smart.refresh.layout.SmartRefreshLayout?,
        val adapterOf: () -> androidx.recyclerview.widget.RecyclerView.Adapter<*>?,
        val initView: () -> Unit,
    ) {
        val refreshLayout get() = layout()
        val adapter get() = adapterOf()
    }

    override fun invoke(value: Any?) {
        when (id) {
            0, 1 -> {
                // A value that is not a list fails this cast with a ClassCastException, and null
                // skips the branch.
                val it = value as List<*>?
                if (it != null && !(fragment.viewModel as BaseRefreshLoadMoreViewModel<*, *>).isLoadingMore) {
                    when (id) {
                        0 ->
                            if (it.size > 0) {
                                // An empty list, or a list that arrives while loading more, leaves
                                // the view untouched.
                                fragment.initView()
                            }

                        1 -> it.size
                    }
                }
            }

            else -> {
                // Null maps to -1, so null and ordinal 0 match no branch and change nothing.
                when ((value as LoadMoreState?)?.ordinal ?: -1) {
                    1 -> {
                        // For example, start 20 and count 10 mark items 20 through 29 as changed
                        // once the layout reports success.
                        val start = (fragment.viewModel as BaseRefreshLoadMoreViewModel<*, *>).loadMoreStart
                        val myCount = (fragment.viewModel as BaseRefreshLoadMoreViewModel<*, *>).loadMoreCount
                        fragment.refreshLayout?.finishLoadMore(true)
                        fragment.adapter?.notifyItemRangeChanged(
                            start,
                            myCount,
                        )
                    }

                    2 -> {
                        // Throws IllegalStateException when loadMore_error is null, and then the
                        // layout is never finished.
                        checkNotNull((fragment.viewModel as BaseRefreshLoadMoreViewModel<*, *>).loadMore_error)
                        fragment.refreshLayout?.finishLoadMore(false)
                    }

                    3 -> {
                        fragment.refreshLayout?.finishLoadMore(false)
                    }

                    4 -> {
                        // State 4 (no data) is the only one that ends loading with no more data.
                        fragment.refreshLayout?.finishLoadMoreWithNoMoreData()
                    }

                    5 -> {
                        fragment.refreshLayout?.finishLoadMore(false)
                    }

                    6 -> {
                        fragment.refreshLayout?.finishLoadMore(false)
                    }

                }
            }
        }

    }
}
