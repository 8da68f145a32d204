package app.loadstate

import com.bumptech.glide.eNDeIiC_2
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreMvvmFragment
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreViewModel

/**
 * Observer shared by the list and load-more streams; id picks how a value is read: 0 and 1 take a
 * list, any other id takes a LoadMoreState.
 */
class RefreshLoadObserver(
    private val fragment: BaseRefreshLoadMoreMvvmFragment,
    private val id: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0, 1 -> {
                val it = value as List<*>?
                if (it != null && !(fragment.viewModel as BaseRefreshLoadMoreViewModel).isLoadingMore) {
                    when (id) {
                        0 ->
                            if (it.size > 0) {
                                fragment.initView()
                            }

                        1 -> it.size
                    }
                }
            }

            else -> {
                // A null state maps to -1, which matches no branch, so it does nothing.
                when ((value as LoadMoreState?)?.ordinal ?: -1) {
                    1 -> {
                        // Only the range given by loadMoreStart and loadMoreCount is redrawn, not
                        // the whole adapter.
                        val start = (fragment.viewModel as BaseRefreshLoadMoreViewModel).loadMoreStart
                        val myCount = (fragment.viewModel as BaseRefreshLoadMoreViewModel).loadMoreCount
                        fragment.refreshLayout?.QZPzkOoV(true)
                        fragment.adapter?.notifyItemRangeChanged(
                            start,
                            myCount,
                        )
                    }

                    2 -> {
                        eNDeIiC_2.eNDeIiC((fragment.viewModel as BaseRefreshLoadMoreViewModel).loadMore_error)
                        fragment.refreshLayout?.QZPzkOoV(false)
                    }

                    3 -> {
                        fragment.refreshLayout?.QZPzkOoV(false)
                    }

                    4 -> {
                        fragment.refreshLayout?.QZPzkOoV(false)
                    }

                    5 -> {
                        // State 5 is the only one that calls CZIkPAy instead of QZPzkOoV.
                        fragment.refreshLayout?.CZIkPAy()
                    }

                    6 -> {
                        fragment.refreshLayout?.QZPzkOoV(false)
                    }

                }
            }
        }

    }
}
