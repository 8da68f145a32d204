/*
 * Gives fragments a shared view scaffold: onCreateView inflates the subclass layout through
 * createContentView, records it as rootView and posts onLazyInit to run after the view is
 * attached. When needsStateLayout returns true, the layout is wrapped in a FrameLayout with six
 * ViewStubs for loading, error, empty, timeout, no-network and connect-error screens. Each show
 * method inflates its stub on first use, caches the result and hides every other cached state
 * view. handleLoadingDialogState and handleDialogState map load signals onto these methods, and
 * onDestroyView drops all stub and view references.
 */
package com.selberen.library_base.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.selberen.library_base.R

import app.loadstate.LoadState

import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseFragment : Fragment(), CustomAdapt {

    /**
     * Holds the inflated subclass layout itself, never the wrapping FrameLayout, so it stays the
     * content view even when the state layer is added.
     */
    var rootView: View? = null

    /**
     * These stay null unless wrapWithStateViews has built the state layer, and while they are null
     * every show method returns without doing anything.
     */
    var loadingStub: ViewStub? = null
    var errorStub: ViewStub? = null
    var emptyStub: ViewStub? = null
    var noNetworkStub: ViewStub? = null
    var timeoutStub: ViewStub? = null
    var networkErrorStub: ViewStub? = null

    /**
     * Caches each stub's inflated view: a ViewStub can be inflated only once, so later shows reuse
     * these views by toggling visibility.
     */
    var loadingView: View? = null
    var errorView: View? = null
    var emptyView: View? = null
    var noNetworkView: View? = null
    var timeoutView: View? = null
    var networkErrorView: View? = null

    /**
     * Subclasses must return a real layout resource, since createContentView inflates whatever
     * this returns.
     */
    open fun getLayoutResId(): Int {
        return 0
    }

    // 👉 是否需要自动包裹状态层
    open fun needsStateLayout(): Boolean {
        // No state layer by default; fragments that want it (DailyTestListFragment) override
        // this.
        return false
    }

    // 👉 Fragment View 创建完成
    open fun onFragmentViewReady(savedInstanceState: Bundle?) {}

    // 👉 注册 LiveData 观察者（视图创建后）
    open fun setupObservers(savedInstanceState: Bundle?) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Falls back to the Fragment default only when createContentView yields null.
        return createContentView() ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    open fun createContentView(): View? {
        // Inflating with a null parent means the root's XML layout params are ignored; the wrapper
        // or the fragment container decides the final size.
        val contentView = LayoutInflater.from(requireContext())
            .inflate(getLayoutResId(), null)

        contentView?.let {
            rootView = it

            // 延迟到视图投递的任务中再初始化
            it.post {
                // Runs from the view's message queue, so it comes after onCreateView and
                // onViewCreated have both returned.
                onLazyInit()
            }

            // 👉 根据配置决定是否包裹状态层
            return wrapWithStateViews(it)
        }

        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view tree, wrapped or not, is already set on the fragment here, so subclasses can
        // look up their views.
        onFragmentViewReady(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The stubs and views belong to the destroyed hierarchy; clearing them makes a recreated
        // view build fresh stubs and state views instead of touching detached ones.
        loadingStub = null
        errorStub = null
        emptyStub = null
        noNetworkStub = null
        timeoutStub = null
        networkErrorStub = null
        loadingView = null
        errorView = null
        emptyView = null
        noNetworkView = null
        timeoutView = null
        networkErrorView = null
    }

    fun wrapWithStateViews(contentView: View): View {
        // Without the state layer the content is returned unchanged, and all stub fields stay
        // null, so the show methods do nothing.
        if (!needsStateLayout()) return contentView

        val stateContainer = FrameLayout(requireContext())
        stateContainer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // One params object is shared by all six stubs, and each inflated view takes over its
        // stub's params, so every state view fills the container.
        val stubLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            topMargin = 0
        }

        loadingStub = ViewStub(requireContext()).apply {
            layoutResource = R.layout.layout_loading
            layoutParams = stubLayoutParams
        }
        errorStub = ViewStub(requireContext()).apply {
            layoutResource = R.layout.layout_load_error
            layoutParams = stubLayoutParams
        }
        emptyStub = ViewStub(requireContext()).apply {
            layoutResource = R.layout.layout_no_network
            layoutParams = stubLayoutParams
        }
        noNetworkStub = ViewStub(requireContext()).apply {
            layoutResource = R.layout.layout_no_data
            layoutParams = stubLayoutParams
        }
        timeoutStub = ViewStub(requireContext()).apply {
            layoutResource = R.layout.layout_timeout
            layoutParams = stubLayoutParams
        }
        networkErrorStub = ViewStub(requireContext()).apply {
            layoutResource = R.layout.layout_connect_error
            layoutParams = stubLayoutParams
        }

        // In a FrameLayout, children added later draw above earlier ones, so any visible state
        // view covers the content view added first.
        stateContainer.apply {
            addView(contentView)
            addView(loadingStub)
            addView(errorStub)
            addView(emptyStub)
            addView(timeoutStub)
            addView(noNetworkStub)
            addView(networkErrorStub)
        }

        return stateContainer
    }

    /**
     * Hook run once per created content view, posted from createContentView.
     */
    open fun onLazyInit() {}

    /**
     * The retry buttons in the state views call this with true.
     */
    fun onRefreshStateChanged(refreshing: Boolean) {}

    // region 状态控制

    fun showLoadingState() {
        // Acts only when the state layer exists; otherwise the call is ignored.
        loadingStub?.let {
            (it.layoutParams as FrameLayout.LayoutParams).topMargin = 0

            // The first call inflates the stub, which replaces it in the container; later calls
            // reuse the cached view, because inflating the same stub again would throw.
            val targetView = if (loadingView == null) it.inflate().also { v -> loadingView = v }
            else loadingView!!.apply { visibility = View.VISIBLE }

            // 设置背景色
            targetView.setBackgroundColor(getStateBackgroundColor())

            // 隐藏其他状态视图
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE
            networkErrorView?.visibility = View.GONE
        }
    }

    fun showNoNetworkState() {
        noNetworkStub?.let {
            (it.layoutParams as FrameLayout.LayoutParams).topMargin = 0

            // The description text is set only at first inflation; later calls just make the
            // cached view visible again.
            if (noNetworkView == null) {
                noNetworkView = it.inflate().apply {
                    findViewById<TextView>(R.id.tv_description)?.text = "请检查网络设置"
                }
            } else {
                noNetworkView?.visibility = View.VISIBLE
            }
            noNetworkView?.setBackgroundColor(getStateBackgroundColor())
            // 隐藏其他状态视图
            loadingView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            errorView?.visibility = View.GONE
            networkErrorView?.visibility = View.GONE

            // The retry listener is rebound on every show, but setOnClickListener replaces the
            // previous listener, so listeners never stack.
            noNetworkView?.let { bindRetryButton(it) }
        }
    }


    fun showLoadError(throwable: Throwable) {
        errorStub?.let {
            (it.layoutParams as FrameLayout.LayoutParams).topMargin = 0

            // The description is always the fixed text set here, whatever throwable is passed in.
            if (errorView == null) {
                errorView = it.inflate().apply {
                    findViewById<TextView>(R.id.tv_description)?.text = "加载失败"
                }
            } else {
                errorView?.visibility = View.VISIBLE
            }
            errorView?.setBackgroundColor(getStateBackgroundColor())


            // 隐藏其他状态视图
            loadingView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE
            networkErrorView?.visibility = View.GONE

            errorView?.let { bindRetryButton(it) }
        }
    }

    fun showEmptyState() {
        emptyStub?.let {
            (it.layoutParams as FrameLayout.LayoutParams).topMargin = 0

            // Same pattern as the other states: inflate and label once, then only toggle
            // visibility.
            if (emptyView == null) {
                emptyView = it.inflate().apply {
                    findViewById<TextView>(R.id.tv_description)?.text = "没有数据"
                }
            } else {
                emptyView?.visibility = View.VISIBLE
            }
            emptyView?.setBackgroundColor(getStateBackgroundColor())
            // 隐藏其他状态视图
            loadingView?.visibility = View.GONE
            errorView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE
            networkErrorView?.visibility = View.GONE

            emptyView?.let { bindRetryButton(it) }
        }
    }

    fun showTimeoutState() {
        timeoutStub?.let {
            (it.layoutParams as FrameLayout.LayoutParams).topMargin = 0

            // Timeout and the other error states each hide the remaining five views, so at most
            // one state view is visible after any show call.
            if (timeoutView == null) {
                timeoutView = it.inflate().apply {
                    findViewById<TextView>(R.id.tv_description)?.text = "网络连接超时"
                }
            } else {
                timeoutView?.visibility = View.VISIBLE
            }
            timeoutView?.setBackgroundColor(getStateBackgroundColor())
            // 隐藏其他状态视图
            loadingView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE
            errorView?.visibility = View.GONE
            networkErrorView?.visibility = View.GONE

            timeoutView?.let { bindRetryButton(it) }
        }
    }

    fun showNetworkErrorState() {
        networkErrorStub?.let {
            (it.layoutParams as FrameLayout.LayoutParams).topMargin = 0

            // The connect-error view is inflated lazily like the others and keeps its text across
            // later shows.
            if (networkErrorView == null) {
                networkErrorView = it.inflate().apply {
                    findViewById<TextView>(R.id.tv_description)?.text = "网络连接失败"
                }
            } else {
                networkErrorView?.visibility = View.VISIBLE
            }
            networkErrorView?.setBackgroundColor(getStateBackgroundColor())
            // 隐藏其他状态视图
            loadingView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            errorView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE

            networkErrorView?.let { bindRetryButton(it) }
        }
    }

    // 辅助方法
    fun getStateBackgroundColor(): Int {
        // Always resolves the white color resource. Below API 23 it reads through
        // Resources.getColor, otherwise through ContextCompat.getColor; both give a resolved color
        // int.
        val ctx = requireContext()
        val colorResId = R.color.white
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            ctx.resources.getColor(colorResId)
        } else {
            ContextCompat.getColor(ctx, colorResId)
        }
    }


    fun bindRetryButton(view: View) {
        // Only state layouts that contain a Button with id btn get a listener; layouts without one
        // are left as they are.
        view.findViewById<Button>(R.id.btn)?.setOnClickListener {
            onRefreshStateChanged(true) // 传递刷新事件
        }
    }

    /**
     * 按页面状态显示对应的状态视图（成功时隐藏全部）。
     */
    fun handleLoadingDialogState(state: LoadState?, error: Throwable? = null) {
        // A null state leaves the current views untouched, and LOAD_SUCCESS hides all state views
        // to reveal the content. LOAD_ERROR without an error builds an IllegalStateException, so
        // showLoadError always gets a non-null argument.
        when (state) {
            LoadState.LOADING -> showLoadingState()
            LoadState.LOAD_SUCCESS -> hideStateViews()
            LoadState.LOAD_ERROR -> showLoadError(error ?: IllegalStateException("load error"))
            LoadState.LOAD_TIMEOUT -> showTimeoutState()
            LoadState.LOAD_NO_DATA -> showEmptyState()
            LoadState.LOAD_NO_NETWORK -> showNoNetworkState()
            LoadState.LOAD_CONNECT_ERROR -> showNetworkErrorState()
            null -> Unit
        }
    }

    /**
     * Loading dialog flag of the view model: shows or hides the loading state view.
     */
    fun handleDialogState(show: Boolean) {
        // True shows the loading view; false hides every state view, including an error or empty
        // view shown earlier.
        if (show) showLoadingState() else hideStateViews()
    }

    fun hideStateViews() {
        // Only views already inflated are touched; stubs never inflated stay invisible, as
        // ViewStubs always are.
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        timeoutView?.visibility = View.GONE
        noNetworkView?.visibility = View.GONE
        networkErrorView?.visibility = View.GONE
    }
    // endregion

    final override fun getSizeInDp(): Float = 360f
    /**
     * Together with getSizeInDp returning 360, AndroidAutoSize scales this fragment's layout so
     * the screen width counts as 360dp. Both are final, so every subclass uses the same design
     * width.
     */
    final override fun isBaseOnWidth(): Boolean = true
}
