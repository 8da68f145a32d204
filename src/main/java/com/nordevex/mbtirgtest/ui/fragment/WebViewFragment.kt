/*
 * Shows a web page in a WebView, taking the address and title from the fragment arguments, with an
 * optional back button that pops the fragment back stack. onCreateView does all the setup in one
 * pass: it binds the views, reads the arguments, draws the content under a transparent status bar,
 * and reads the stored device token and app and device values into fields. It then enables
 * JavaScript, loads the page, attaches the page and chrome clients, and exposes a
 * WebViewFragmentHolder to page script as "Android". onDetach destroys the WebView only if
 * onCreateView got far enough to assign it.
 */
package com.nordevex.mbtirgtest.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.AppStateHub
import com.bumptech.glide.SdkUtils
import com.nordevex.mbtirgtest.R
import ui.handler.PageChromeClient
import lorviVan.BasicWebViewClient
import lorviVan.WebViewFragmentHolder
import java.util.HashMap

class WebViewFragment : Fragment() {

    /**
     * Filled from the "url" argument; the loadUrl call force-unwraps it, so a fragment created
     * without that argument throws there.
     */
    @JvmField var pageUrl: String? = null
    @JvmField var deviceToken: String? = null
    lateinit var webView: WebView
    @JvmField var packageName: String? = null
    @JvmField var appVersion: String? = null
    @JvmField var deviceId: String? = null
    @JvmField var channel: String? = null

    lateinit var titleView: TextView
    lateinit var backButton: ImageButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_web_view, container, false)

        // The !! makes a layout without one of these ids fail right here, before any later code
        // touches the view.
        titleView = view.findViewById<TextView>(R.id.textview_title)!!
        backButton = view.findViewById<ImageButton>(R.id.button_back)!!
        webView = view.findViewById<WebView>(R.id.webview_all)!!

        // 获取传递的参数
        arguments?.let {
            pageUrl = it.getString("url") // 获取传递的网页地址
            val titleText = it.getString("title") // 获取传递的标题
            titleView.text = titleText

            // Defaults to false, so the button keeps the visibility the layout gives it unless
            // "showBack" is true; activity!! requires the fragment to be attached.
            val showBackButton = it.getBoolean("showBack", false)
            if (showBackButton) {
                activity!!.runOnUiThread {
                    backButton.visibility = View.VISIBLE
                }
            }
        }


        backButton.setOnClickListener {
            closeFragment()
        }


        // 获取 Activity 的 Window
        val window: Window = activity!!.window

        // 设置状态栏颜色
        window.statusBarColor = Color.TRANSPARENT

        // 设置布局延伸到状态栏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN


        val appState = AppStateHub.getInstance(context)  // 获取实例
        deviceToken = appState.getString2("device_token")  // 使用getString2方法


        packageName = activity!!.packageName

        SdkUtils.getOsVersion()
        SdkUtils.getBrand()
        SdkUtils.getModel()
        appVersion = SdkUtils.getAppVersionName(requireContext())
        deviceId = SdkUtils.getAndroidId(requireContext())
        channel = SdkUtils.getChannel(requireContext())


        // 启用 JavaScript
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportMultipleWindows(true)

        // 加载网页
        webView.loadUrl(pageUrl!!)

        // 设置 WebView 客户端
        webView.webViewClient = BasicWebViewClient()
        webView.webChromeClient = PageChromeClient(this, 1)


        // Add JavaScript interface
        val data = HashMap<String, Any>()
        // The holder receives this fragment, and page script reaches it through the global name
        // "Android".
        WebViewFragmentHolder(this).run {
            webView.addJavascriptInterface(this, "Android")
        }


        return view
    }

    // 关闭当前页面
    fun closeFragment() {
        // The safe calls make this a no-op once detached, and popBackStack only removes this page
        // if it was added to the back stack.
        activity?.supportFragmentManager?.popBackStack()
    }


    override fun onDetach() {
        super.onDetach()

        // 释放 WebView 资源
        if (::webView.isInitialized) {
            webView.destroy()
        }
    }
}
