/*
 * Compose activity base. initPageViews leads through onInit to initContent, which sets window
 * flags from isFullScreen and isImmersive. It then fills the layout's ComposeView with a Column:
 * the status-bar spacer, then the subclass's ComposeRootView. Page states go to
 * ActivityStateHandler kind 0 and the loading flag to kind 1. Key presses reach interceptKeyDown
 * first.
 */
package com.selberen.library_base.compose

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.enummap.ActivityStateHandler
import app.loadstate.LoadState
import com.selberen.library_base.base.BaseActivity
import dialog.LoadingDialog

/**
 * Compose 页面基类：内容是布局里的 ComposeView（状态栏占位 + [ComposeRootView]），
 * 页面状态由 [ActivityStateHandler] 分发到各状态回调。
 */
abstract class BaseComposeActivity : BaseActivity() {

    /**
     * Made on the first showProgressDialog call and reused after that.
     */
    var progressDialog: LoadingDialog? = null

    @Composable
    abstract fun ComposeRootView()

    /** 布局：根视图为 ComposeView。 */
    open fun getLayoutId(): Int = com.selberen.library_base.R.layout.layout_compose_page

    final override fun getContentLayoutRes(): Int = getLayoutId()

    /** 页面自己画状态栏占位，所以内容直接挂到 window。 */
    override fun usesDirectContent(): Boolean = true

    open fun isFullScreen(): Boolean = false

    override fun isImmersive(): Boolean = false

    open fun isEdgeToEdgeEnabled(): Boolean = false

    open fun interceptKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so edge-to-edge is on before BaseActivity sets anything up.
        if (isEdgeToEdgeEnabled()) enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }

    final override fun initPageViews(savedInstanceState: Bundle?) {
        onInit(savedInstanceState)
    }

    /**
     * An override that calls neither super nor initContent leaves the ComposeView empty.
     */
    open fun onInit(data: Bundle?) {
        initContent(data)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        if (isFullScreen()) {
            WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
        }
        if (isImmersive() || isFullScreen()) WindowCompat.setDecorFitsSystemWindows(window, false)
        (contentView as? ComposeView)?.setContent {
            // Runs only when contentView is a ComposeView; with any other root the safe cast
            // yields null and no content is set.
            Column {
                StatusBarView()
                ComposeRootView()
            }
        }
    }

    /** 状态栏高度的占位（全屏、沉浸式页面没有）。 */
    @Composable
    fun StatusBarView() {
        // Both flags false gives a spacer one status bar high. Either flag true gives no spacer,
        // because content then draws under the bar.
        if (!isFullScreen() && !isImmersive()) {
            Spacer(Modifier.fillMaxWidth().windowInsetsTopHeight(WindowInsets.statusBars))
        }
    }

    open fun observeViewModel(data: Bundle?) {
    }

    /** 重试：重新加载页面数据。 */
    open fun onReload() {
    }

    fun reload() {
        onReload()
    }

    fun onPageStateChanged(state: LoadState?) {
        ActivityStateHandler(this, 0).invoke(state)
    }

    fun handleLoadingDialogState(show: Boolean?) {
        ActivityStateHandler(this, 1).invoke(show)
    }

    fun showProgressDialog(isTouchClose: Boolean) {
        // Cancel flags are applied on every call, so the reused dialog follows the latest
        // isTouchClose.
        val dialog = progressDialog ?: LoadingDialog(this).also { progressDialog = it }
        dialog.setCancelable(isTouchClose)
        dialog.setCanceledOnTouchOutside(isTouchClose)
        dialog.show()
    }

    open fun onLoadingState() {
    }

    open fun onLoadSuccessState() {
    }

    open fun onErrorState(e: Throwable) {
    }

    open fun onEmptyDataState() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // interceptKeyDown returning true consumes the key. The default false passes every key on
        // to the normal handling.
        return interceptKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
