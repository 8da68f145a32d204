/*
 * Gives every screen a transparent, edge-to-edge status bar and mounts a layout supplied by a
 * subclass, either straight into the window or below a white spacer as tall as the status bar.
 * When isComposePayPage returns true, the content is wrapped in a FrameLayout with six ViewStubs
 * layered above it. handleLoadingDialogState or the show* methods inflate one stub lazily, hide
 * the other state views and wire up its retry button. A retry drops the cached state views and
 * reruns initPageViews, which rebuilds the content, stubs and dialog and queues onPageReady again.
 * The class also fixes AutoSize density to a 360dp design size, routes back-key releases to
 * onBackKeyUp and hides the soft keyboard on taps outside a focused EditText.
 */
package com.selberen.library_base.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import dialog.LoadingDialog

import com.selberen.library_base.R

import app.loadstate.LoadState

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.internal.CustomAdapt

import arouter.core.LogTag

/**
 * 页面基类：
 * - 设置透明状态栏并挂载页面内容
 * - Compose 支付页额外挂载 loading / empty / error 状态视图和 Loading Dialog
 */
abstract class BaseActivity : AppCompatActivity(), CustomAdapt {

    /**
     * 是否为 Compose 支付页。
     * 只有 Compose 支付页会挂载状态视图（支付页及需要状态视图的页面重写为 true）。
     */
    protected open fun isComposePayPage(): Boolean = false

    /**
     * 页面内容是否直接挂载到 Window，而不是包一层根 [LinearLayout]。
     */
    protected open fun usesDirectContent(): Boolean = false

    @JvmField
    protected var contentView: View? = null
    /**
     * Created only in initLoadingDialog on pay pages and stays null otherwise, which makes
     * showLoadingDialog do nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * 页面状态视图只对 Compose 支付页生效。
     */
    private var loadingView: View? = null
    private var loadErrorView: View? = null
    private var noDataView: View? = null
    private var timeoutView: View? = null
    private var noNetworkView: View? = null
    private var connectErrorView: View? = null

    /**
     * The stubs are created in wrapWithStateViews and stay null on pages that are not pay pages,
     * so every show* method then does nothing. A stub can be inflated only once, so each show*
     * method caches the inflated result in the matching view field above and reuses it afterwards.
     */
    private var loadingStub: ViewStub? = null
    private var loadErrorStub: ViewStub? = null
    private var noDataStub: ViewStub? = null
    private var timeoutStub: ViewStub? = null
    private var noNetworkStub: ViewStub? = null
    private var connectErrorStub: ViewStub? = null

    /**
     * initPageViews runs after super.onCreate so the window exists before initContent changes its
     * flags.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPageViews(savedInstanceState)
    }

    /**
     * 页面初始化统一入口：
     * 1. 建立页面内容视图
     * 2. 初始化 Loading Dialog
     */
    protected open fun initPageViews(savedInstanceState: Bundle?) {
        // The content and its stubs are built before the dialog, and both steps run again together
        // when a retry button is pressed.
        initContent(savedInstanceState)
        initLoadingDialog(savedInstanceState)
    }

    /**
     * 显示 Loading 状态。
     */
    fun showLoading() {
        // All six show* methods follow one pattern: inflate the stub on first use or make the
        // cached view visible, paint it with the state background, hide the other five, and, for
        // every state except loading, bind its retry button. The stubs share one LayoutParams
        // object, so resetting topMargin on any one of them resets it for all.
        val stub = loadingStub
        if (stub != null) {
            (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            val view = loadingView
            if (view == null) {
                // inflate replaces the stub in the FrameLayout with the new view at the same child
                // index, so it keeps its place above the content.
                loadingView = stub.inflate()
            } else {
                view.visibility = View.VISIBLE
            }
            // The opaque background stops the content underneath from showing through the
            // full-size state view.
            loadingView!!.setBackgroundColor(getStateBackgroundColor())
            loadErrorView?.visibility = View.GONE
            noDataView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE
            connectErrorView?.visibility = View.GONE
        }
    }

    /**
     * 显示加载失败状态。
     */
    fun showLoadError(e: Throwable?) {
        val stub = loadErrorStub
        if (stub != null) {
            (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            val view = loadErrorView
            if (view == null) {
                val inflated = stub.inflate()
                loadErrorView = inflated
                // The default text is set before onLoadErrorInflate so that an override can
                // replace it; both run only on first inflation, and later calls reuse the view as
                // it is.
                inflated.findViewById<TextView>(R.id.tv_description)?.text = "加载失败"
                onLoadErrorInflate(inflated)
            } else {
                view.visibility = View.VISIBLE
            }
            loadErrorView!!.setBackgroundColor(getStateBackgroundColor())
            loadingView?.visibility = View.GONE
            noDataView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE
            connectErrorView?.visibility = View.GONE
            // Binding again on each show replaces the earlier listener, because a View holds a
            // single click listener.
            bindRetryButton(loadErrorView!!)
        }
    }

    /**
     * 显示无数据状态。
     */
    fun showNoData() {
        val stub = noDataStub
        if (stub != null) {
            (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            val view = noDataView
            if (view == null) {
                val inflated = stub.inflate()
                noDataView = inflated
                inflated.findViewById<TextView>(R.id.tv_description)?.text = "没有数据"
                onLoadNoDataInflate(inflated)
            } else {
                view.visibility = View.VISIBLE
            }
            noDataView!!.setBackgroundColor(getStateBackgroundColor())
            loadingView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE
            loadErrorView?.visibility = View.GONE
            connectErrorView?.visibility = View.GONE
            bindRetryButton(noDataView!!)
        }
    }

    /**
     * 显示连接超时状态。
     */
    fun showTimeout() {
        val stub = timeoutStub
        if (stub != null) {
            (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            val view = timeoutView
            if (view == null) {
                val inflated = stub.inflate()
                timeoutView = inflated
                inflated.findViewById<TextView>(R.id.tv_description)?.text = "网络连接超时"
                onLoadTimeoutInflate(inflated)
            } else {
                view.visibility = View.VISIBLE
            }
            timeoutView!!.setBackgroundColor(getStateBackgroundColor())
            loadingView?.visibility = View.GONE
            noDataView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE
            loadErrorView?.visibility = View.GONE
            connectErrorView?.visibility = View.GONE
            bindRetryButton(timeoutView!!)
        }
    }

    /**
     * 显示无网络状态。
     */
    fun showNoNetwork() {
        val stub = noNetworkStub
        if (stub != null) {
            (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            val view = noNetworkView
            if (view == null) {
                val inflated = stub.inflate()
                noNetworkView = inflated
                inflated.findViewById<TextView>(R.id.tv_description)?.text = "请检查网络设置"
                onLoadNoNetworkInflate(inflated)
            } else {
                view.visibility = View.VISIBLE
            }
            noNetworkView!!.setBackgroundColor(getStateBackgroundColor())
            loadingView?.visibility = View.GONE
            noDataView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            loadErrorView?.visibility = View.GONE
            connectErrorView?.visibility = View.GONE
            bindRetryButton(noNetworkView!!)
        }
    }

    /**
     * 显示连接错误状态。
     */
    fun showConnectError() {
        val stub = connectErrorStub
        if (stub != null) {
            (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            val view = connectErrorView
            if (view == null) {
                val inflated = stub.inflate()
                connectErrorView = inflated
                inflated.findViewById<TextView>(R.id.tv_description)?.text = "网络连接失败"
                onLoadConnectErrorInflate(inflated)
            } else {
                view.visibility = View.VISIBLE
            }
            connectErrorView!!.setBackgroundColor(getStateBackgroundColor())
            loadingView?.visibility = View.GONE
            noDataView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            loadErrorView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE
            bindRetryButton(connectErrorView!!)
        }
    }

    /**
     * 显示 Loading Dialog。
     *
     * @param isTouchClose 是否允许触摸外部关闭。
     */
    fun showLoadingDialog(isTouchClose: Boolean) {
        // Only false changes the dialog's cancel settings, so that neither the back key nor a
        // touch outside can dismiss it.
        loadingDialog?.let {
            if (!isTouchClose) {
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)
            }
            it.show()
        }
    }

    protected open fun initLoadingDialog(savedInstanceState: Bundle?) {
        // A new dialog is created every time initPageViews runs, including after a retry.
        if (isComposePayPage()) {
            loadingDialog = LoadingDialog(this)
        }
    }

    /**
     * 绑定所有重试按钮并触发页面重新初始化。
     */
    private fun bindRetryButton(view: View) {
        // The button is looked up as nullable, so a state layout without R.id.btn simply gets no
        // retry action.
        val retryButton = view.findViewById<Button?>(R.id.btn)
        retryButton?.setOnClickListener {
            // Clearing the cached views makes the next show* call inflate from the new stubs that
            // initPageViews creates; the old views leave the screen when setContentView replaces
            // the hierarchy.
            loadingView = null
            loadErrorView = null
            noDataView = null
            timeoutView = null
            noNetworkView = null
            connectErrorView = null
            // Passing null means that subclasses overriding initPageViews or initContent receive
            // no saved state on a retry.
            initPageViews(null)
        }
    }

    /**
     * 为子类补充初始化数据，在内容视图 post 后调用。
     */
    open fun onPageReady() = Unit

    /**
     * 页面内容初始化。
     *
     * 直接挂载内容时：
     * - 直接把内容控件挂到 window
     * - 不创建根 `LinearLayout`
     * - 不添加状态栏占位 View
     *
     * 否则：
     * - 使用 `LinearLayout + 状态栏占位 View + content view` 结构
     */
    protected open fun initContent(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the content draw under the now
        // transparent status bar. On API 23 and above, LIGHT_STATUS_BAR switches the status bar
        // icons to a dark colour that stays visible over the white spacer.
        var option = window.decorView.systemUiVisibility
        option =
            option or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= 23) {
            var flags = window.decorView.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.decorView.systemUiVisibility = flags
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        try {
            // The layout is inflated without a parent, so layout_* attributes on the root of the
            // XML are ignored and the receiving container supplies the size.
            contentView = LayoutInflater.from(this).inflate(getContentLayoutRes(), null)
            // The post is queued before setContentView. onPageReady therefore runs once the view is
            // attached and its message is processed, not during onCreate.
            contentView?.post {
                onPageReady()
            }
            // Direct content fills the window behind the transparent status bar with no spacer, so
            // anything at the top of the layout sits under the status bar.
            if (usesDirectContent()) {
                setContentView(wrapWithStateViews(requireNotNull(contentView)))
            } else {
                // The vertical stack holds a white spacer with the height
                // LogTag.getStatusBarHeight returns, then the content filling the rest, so the
                // content starts below the status bar.
                val rootView = LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                    val titleBar = View(this@BaseActivity).apply {
                        setBackgroundColor(
                            if (Build.VERSION.SDK_INT < 23) resources.getColor(R.color.white) else getColor(
                                R.color.white
                            )
                        )
                    }
                    addView(
                        titleBar,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        LogTag.getStatusBarHeight(this@BaseActivity)
                    )
                    addView(
                        contentView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                setContentView(wrapWithStateViews(rootView))
            }
        } catch (e: Exception) {
            // Any failure while inflating or attaching, such as getContentLayoutRes left at 0, is
            // only printed; setContentView is then skipped and the window shows no page content.
            e.printStackTrace()
        }
    }

    /**
     * 返回页面主内容布局。
     */
    protected open fun getContentLayoutRes(): Int = 0

    /**
     * 仅在 Compose 支付页下挂载状态占位桩。
     */
    private fun wrapWithStateViews(contentRoot: View): View {
        // Pages that are not pay pages get their content back unchanged and no stubs.
        if (!isComposePayPage()) {
            return contentRoot
        }
        val rootView = FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // One LayoutParams instance is shared by all six stubs; MATCH_PARENT makes each inflated
        // state cover the whole content.
        val stateParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(0, 0, 0, 0)
        }

        loadingStub = ViewStub(this).apply {
            layoutResource = com.selberen.library_base.R.layout.layout_loading
            layoutParams = stateParams
        }
        loadErrorStub = ViewStub(this).apply {
            layoutResource = com.selberen.library_base.R.layout.layout_load_error
            layoutParams = stateParams
        }
        noDataStub = ViewStub(this).apply {
            layoutResource = com.selberen.library_base.R.layout.layout_no_data
            layoutParams = stateParams
        }
        timeoutStub = ViewStub(this).apply {
            layoutResource = com.selberen.library_base.R.layout.layout_timeout
            layoutParams = stateParams
        }
        noNetworkStub = ViewStub(this).apply {
            layoutResource = com.selberen.library_base.R.layout.layout_no_network
            layoutParams = stateParams
        }
        connectErrorStub = ViewStub(this).apply {
            layoutResource = com.selberen.library_base.R.layout.layout_connect_error
            layoutParams = stateParams
        }

        // FrameLayout draws later children on top, so the content is added first and any inflated
        // state view covers it.
        rootView.addView(contentRoot)
        rootView.addView(loadingStub)
        rootView.addView(loadErrorStub)
        rootView.addView(noDataStub)
        rootView.addView(timeoutStub)
        rootView.addView(noNetworkStub)
        rootView.addView(connectErrorStub)
        return rootView
    }

    /**
     * 状态视图的背景色。
     */
    private fun getStateBackgroundColor(): Int {
        // Context.getColor exists from API 23; older releases fall back to Resources.getColor.
        return if (Build.VERSION.SDK_INT < 23) {
            resources.getColor(R.color.white)
        } else {
            getColor(R.color.white)
        }
    }

    /**
     * 按页面状态显示对应的状态视图（成功时隐藏全部）。
     */
    fun handleLoadingDialogState(state: LoadState?) {
        // A null state leaves whatever is showing. LOAD_SUCCESS only hides the state views and
        // does not remove them, so a later show* call just toggles visibility.
        when (state) {
            LoadState.LOADING -> showLoading()
            LoadState.LOAD_SUCCESS -> hideStateViews()
            LoadState.LOAD_ERROR -> showLoadError(null)
            LoadState.LOAD_TIMEOUT -> showTimeout()
            LoadState.LOAD_NO_DATA -> showNoData()
            LoadState.LOAD_NO_NETWORK -> showNoNetwork()
            LoadState.LOAD_CONNECT_ERROR -> showConnectError()
            null -> Unit
        }
    }

    /**
     * State views that were never inflated are null, and the safe calls skip them.
     */
    private fun hideStateViews() {
        loadingView?.visibility = View.GONE
        loadErrorView?.visibility = View.GONE
        noDataView?.visibility = View.GONE
        timeoutView?.visibility = View.GONE
        noNetworkView?.visibility = View.GONE
        connectErrorView?.visibility = View.GONE
    }

    /**
     * These hooks run once per inflation, after the default description text is set, so overrides
     * can change the text or add listeners.
     */
    protected open fun onLoadErrorInflate(view: View) = Unit

    protected open fun onLoadNoDataInflate(view: View) = Unit

    protected open fun onLoadTimeoutInflate(view: View) = Unit

    protected open fun onLoadNoNetworkInflate(view: View) = Unit

    protected open fun onLoadConnectErrorInflate(view: View) = Unit

    //根据屏幕方向自动切换适配参数
    final override fun onConfigurationChanged(newConfig: Configuration) {
        // The screen size in AutoSizeConfig is refreshed first, then density is recomputed against
        // 360dp: against the height in landscape and the width otherwise. For example, a portrait
        // screen 1080px wide gives a density of 1080 / 360 = 3.0.
        super.onConfigurationChanged(newConfig)
        AutoSizeConfig.getInstance().screenWidth = resources.displayMetrics.widthPixels
        AutoSizeConfig.getInstance().screenHeight = LogTag.getScreenHeight(this)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSizeConfig.getInstance().isBaseOnWidth = false
            AutoSize.autoConvertDensityBaseOnHeight(this, 360f)
        } else {
            AutoSizeConfig.getInstance().isBaseOnWidth = true
            AutoSize.autoConvertDensityBaseOnWidth(this, 360f)
        }
    }

    /**
     * Both values are final, so every subclass adapts to a design 360dp wide; orientation changes
     * are handled separately in onConfigurationChanged.
     */
    final override fun isBaseOnWidth(): Boolean {
        return true
    }

    final override fun getSizeInDp(): Float {
        return 360f
    }

    /**
     * Only KEYCODE_BACK is diverted, and the return value of onBackKeyUp decides whether the
     * release is consumed.
     */
    final override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> this.onBackKeyUp(keyCode, event)
            else -> super.onKeyUp(keyCode, event)
        }
    }

    /**
     * Here super is AppCompatActivity, so by default the back key keeps the platform's handling.
     */
    protected open fun onBackKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Only ACTION_DOWN is inspected. Every event, including that one, still reaches super, so the
     * tap is delivered normally after the keyboard is hidden.
     */
    final override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return if (event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // 获得当前得到焦点的View
                currentFocus?.let { v ->
                    if (v is EditText) {
                        // getLocationInWindow fills in the x and y of the view's top-left corner
                        // in window coordinates, which are then compared with the event's x and y.
                        val l = intArrayOf(0, 0)
                        v.getLocationInWindow(l)
                        val left = l[0]
                        val top = l[1]
                        val bottom = top + v.getHeight()
                        val right = left + v.width
                        // The comparisons are strict, so the edges count as outside. For example,
                        // an EditText at left 40 and top 200 that is 300 wide and 100 high spans x
                        // 40 to 340 and y 200 to 300. A tap at (50, 250) keeps the keyboard open,
                        // while a tap at (50, 300) or (50, 350) hides it.
                        if (!((event.x > left) && (event.x < right) && (event.y > top) && (event.y < bottom)))
                        // 点击位置如果是EditText的区域，忽略它，不收起键盘。
                        {   // 否则隐藏键盘
                            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(v.windowToken, 2)
                            v.clearFocus()
                        }
                    }
                }
            }
            super.dispatchTouchEvent(event)
        } else {
            super.dispatchTouchEvent(event)
        }
    }
}
