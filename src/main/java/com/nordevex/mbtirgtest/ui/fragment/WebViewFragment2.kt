/*
 * Hosts a web page in a WebView built through a WebPage2 configuration and WebPageBuilder, and
 * starts app-side payment orders on the page's behalf. onCreateView registers with EventBus,
 * builds the WebView inside web_parent, and reads the url, title and showBack arguments. It then
 * rewrites the URL's query with app parameters, plus device parameters once the privacy flag is
 * set, loads the result and exposes a WebViewJsBridge as "Android". The static order methods clear
 * canSubmitPay, show a loading dialog and post a JSON-derived request. Payment result events reach
 * VxAliPay, which queues PayCallbackRunnable work on the main thread, and onDestroy unregisters
 * from the bus and hides the dialog.
 */
package com.nordevex.mbtirgtest.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.net.ApiClient
import app.ui.AppStateHub
import com.bumptech.glide.SdkUtils
import com.nordevex.mbtirgtest.R
import com.nordevex.mbtirgtest.event.Event.VxAliPay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import dialog.LoadingDialog
import draviVio.CloseClickListener
import lorviVan.OrderCallback
import lorviVan.WebViewClientAdapter
import lorviVan.WebViewJsBridge
import lorviVan.PayCallbackRunnable
import lorviVan.SharedBaseFragment
import app.webview.WebPage2
import webpage.WebPageBuilder

class WebViewFragment2 : Fragment() {

    @JvmField var isEnable = true
    @JvmField var wxTestOrderId = 0
    @JvmField var alipayTestOrderId = 0
    @JvmField var isPayStr = ""
    var url: String? = null
    var deviceToken: String? = null
    lateinit var webView: WebView
    lateinit var webViewContainer: FrameLayout
    /**
     * Set to false when an order request starts; the order methods set it back to true only when
     * building or sending the request throws.
     */
    @JvmField var canSubmitPay: Boolean = true
    /**
     * Both are created with the fragment itself, so they already exist when onCreateView hands
     * them to the builder as the chrome and page clients.
     */
    val callback = SharedBaseFragment()
    val pageCallback = WebViewClientAdapter(this, 0)

    lateinit var titleView: TextView
    lateinit var backButton: ImageButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // 注册事件总线; unregister is in onDestroy, so a recreated view keeps the registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this@WebViewFragment2)

        val view = inflater.inflate(R.layout.fragment_web_view, container, false)
        titleView = view.findViewById<TextView>(R.id.textview_title)!!
        backButton = view.findViewById<ImageButton>(R.id.button_back)!!
        webViewContainer = view.findViewById<FrameLayout>(R.id.webview_container)!!

        // The builder attaches the WebView it creates to this frame, filling it through the
        // MATCH_PARENT params below.
        val webParent = view?.findViewById<FrameLayout>(R.id.web_parent)

        // 构建承载 WebView 的容器
        val builder = WebPage2.newConfig(this)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        builder.parent = webParent
        builder.layoutParams = params
        builder.indicatorEnabled = false
        builder.indicatorColor = -1
        builder.indicatorHeight = -1
        val setup = WebPageBuilder(builder)
        builder.chromeClient = callback
        builder.webViewClient = pageCallback
        val preparedWeb = setup.build()
        preparedWeb.setupWebView()
        // The WebView is taken from the built page, and every setting below applies to that
        // instance.
        webView = preparedWeb.loadUrl(url).context.view // 获取WebView

        val settings: WebSettings = webView.settings

        settings.javaScriptEnabled = true

        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        settings.databaseEnabled = false

        // arguments 是获取传递的参数
        arguments?.let {
            // url is assigned here, and the Log.d call force-unwraps it, so a missing "url"
            // argument throws at this point.
            url = it.getString("url")
            Log.d("urlds", url!!)

            val titleText = it.getString("title") // 获取传递的标题
            titleView.text = titleText

            val showBackButton = it.getBoolean("showBack", false)
            if (showBackButton) {
                // 确保 activity 不为 null
                activity?.runOnUiThread {
                    backButton.visibility = View.VISIBLE
                }
            }
        }


        backButton.setOnClickListener(CloseClickListener(this, 6))

        val appState = AppStateHub.getInstance(context)  // 获取实例
        deviceToken = appState.getString2("device_token")  // 使用getString2方法

        // 启用 JavaScript
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportMultipleWindows(true)


        // 1. 处理URL，生成最终请求的地址
        var finalUrl = url

        // If anything in the rewrite throws, the error is only logged and finalUrl stays the raw
        // argument, which is then loaded unchanged.
        try {
            if (context != null) {
                    val uri = Uri.parse(finalUrl) // 使用传入的 url
                    val scheme = uri.scheme
                    val host = uri.host
                    val path = uri.path

                    // 2. 获取原始的查询字符串，例如 "codeNo=xxx&keyword=xxx11"
                    val originalQuery: String? = uri.query

                    // 3. 准备一个Map来存放原始参数和新参数
                    val queryParams = HashMap<String, String>()

                    // 4. 将所有参数放入一个List中
                    val params = ArrayList<String>()
                    // Example: the query "a=1&b=&c&=x" gives a→"1" and b→"". The parts "c" and
                    // "=x" are dropped because they have no '=' after at least one key character.
                    // A repeated key keeps its last value.
                    if (originalQuery != null) {
                        params.addAll(originalQuery.split("&"))
                    }

                    // 5. 将原始参数放入Map
                    for (param in params) {
                        val eqIndex = param.indexOf('=')
                        if (eqIndex > 0) {
                            val key = param.substring(0, eqIndex)
                            val value = param.substring(eqIndex + 1)
                            queryParams[key] = value
                        }
                    }

                var appStateSubUser = AppStateHub.getInstance(context)
                // The device fields below are added only when this stored flag is true; before
                // that, only the package, channel and platform values are sent.
                var subUserState = appStateSubUser.getBoolean2("privacy_dialog_shown")

                    // 6. 添加您的固定参数。如果key已存在，则会自动覆盖其值。
                    queryParams["packageName"] = context!!.packageName
                    queryParams["channel"] = SdkUtils.getChannel(context!!)
                    queryParams["devicePlatform"] = "Android"
                // 注意：仅在隐私弹窗已展示后才添加设备信息
                if (subUserState) {
                    queryParams["deviceSystem"] = SdkUtils.getOsVersion()
                    queryParams["deviceBrand"] = SdkUtils.getBrand()
                    queryParams["deviceModel"] = SdkUtils.getModel()
                    queryParams["deviceId"] = SdkUtils.getAndroidId(context!!)
                    queryParams["version"] = SdkUtils.getAppVersionName(context!!)
                }

                    // 6. 手动将最终参数集合重新拼接成查询字符串 (Query String)
                    val finalQueryBuilder = StringBuilder()
                    // HashMap iteration order is not insertion order, so the order of parameters
                    // in the final query is not fixed.
                    for ((key, value) in queryParams) {
                        if (finalQueryBuilder.isNotEmpty()) {
                            finalQueryBuilder.append("&")
                        }
                        finalQueryBuilder.append(key)
                        finalQueryBuilder.append("=")
                        // 对值进行URL编码
                        finalQueryBuilder.append(Uri.encode(value))
                    }

                    // 7. 使用我们手动生成的查询字符串构建最终的URI
                    val finalUri = uri.buildUpon()
                        .clearQuery() // 清除URI中所有的旧查询参数
                        .encodedQuery(finalQueryBuilder.toString()) // 设置新生成的查询字符串
                        .build()

                    Log.d("WebViewFragment-url", finalUri.toString())

                    finalUrl = finalUri.toString() // 更新 finalUrl

            }
        } catch (e: Exception) {
            Log.e("WebViewFragment", "拼接 URL 参数时出错: ${e.message}")
        }

        // 加载最终地址
        webView.loadUrl(finalUrl!!)

        // Add JavaScript interface
        val data = HashMap<String, Any>()
        // The bridge receives this fragment, and page script calls it through the global name
        // "Android".
        WebViewJsBridge(this).run {
            webView.addJavascriptInterface(this, "Android")
        }

        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        // 销毁不需要监听页面支付事件
        EventBus.getDefault().unregister(this)

        // Hides a loading dialog that a pending order may have left showing, so it does not
        // outlive the fragment.
        LoadingDialog.hideLoading()
    }

    override fun onDetach() {
        super.onDetach()

        // 释放 WebView 资源
        if (::webView.isInitialized) {
            // Guards against a detach before onCreateView assigned the lateinit WebView.
            webView.destroy()
        }
    }

    //支付结果回调处理
    @Subscribe
    fun VxAliPay(pay: VxAliPay) {

        // With a plain @Subscribe, EventBus calls this on the posting thread. Each runnable is
        // therefore posted to the main looper, where the three run in order 0, 1, 2 with the same
        // code.
        runOnMainThread(PayCallbackRunnable(this, pay.code, 0))
        runOnMainThread(PayCallbackRunnable(this, pay.code, 1))
        runOnMainThread(PayCallbackRunnable(this, pay.code, 2))
    }

    // 针对微信支付和支付宝支付创建订单
    companion object {
        const val DEFAULT_CODE = 0

        @JvmStatic
        fun createWxPayOrder(model: WebViewFragment2, isWxPayStr: String?) {
            model.apply {
                try {
                    // Cleared first, so the flag is already false when the dialog or the request
                    // setup below throws.
                    canSubmitPay = false

                    // The dialog is shown only while attached. If detached, requireContext in the
                    // postJson call throws, and the catch block restores the flag; reportError
                    // then posts nothing because activity is null.
                    if (context != null) {
                        LoadingDialog.showLoading(requireContext())
                    }

                    val isWxPayData = HashMap<String, Any?>()
                    // optString returns "" for a missing key. The ids below map "" to null, and a
                    // non-numeric value throws NumberFormatException into the catch. Example:
                    // "answerId":"12" gives 12, and no answerId gives null.
                    val jsonData = JSONObject(isWxPayStr)
                    val answer_id = jsonData.optString("answerId")
                    val priceMode = jsonData.optString("priceMode")
                    val referrer = jsonData.optString("referrer")
                    val distribution = jsonData.optString("distribution")
                    val paymentUrl = jsonData.optString("paymentUrl")


                    val wxPayAnswerId =
                        if (answer_id.isEmpty()) null else Integer.parseInt(answer_id)
                    val wxPayDistribution =
                        if (distribution.isEmpty()) null else Integer.parseInt(distribution)

                    // 为 Map 添加新的键值对
                    isWxPayData["answerId"] = wxPayAnswerId
                    isWxPayData["priceMode"] = priceMode
                    isWxPayData["referrer"] = referrer
                    isWxPayData["distribution"] = wxPayDistribution
                    isWxPayData["paymentUrl"] = paymentUrl

                    // The response goes to OrderCallback built with this fragment and selector 0.
                    ApiClient.postJson(
                        requireContext(),
                        "/api/token/answer/payment/wechat-app",
                        OrderCallback(this, 0),
                        isWxPayData
                    )
                } catch (e: Exception) {
                    LoadingDialog.hideLoading()
                    canSubmitPay = true
                    reportError("createWxPayOrderTwo:接口tryCatch" + e.message)
                }
            }
        }

        @JvmStatic
        fun createAliPayOrder(model: WebViewFragment2, isZhiFuBaoPayStr: String?) {
            model.apply {
                try {
                    canSubmitPay = false

                    if (context != null) {
                        LoadingDialog.showLoading(requireContext())
                    }

                    val isZhiFuBaoPayData = HashMap<String, Any?>()
                    val jsonData = JSONObject(isZhiFuBaoPayStr)
                    val answer_id = jsonData.optString("answerId")
                    val priceMode = jsonData.optString("priceMode")
                    val referrer = jsonData.optString("referrer")
                    val distribution = jsonData.optString("distribution")
                    val paymentUrl = jsonData.optString("paymentUrl")


                    val aliPayAnswerId =
                        if (answer_id.isEmpty()) null else Integer.parseInt(answer_id)
                    val aliPayDistribution =
                        if (distribution.isEmpty()) null else Integer.parseInt(distribution)

                    // 为 Map 添加新的键值对
                    isZhiFuBaoPayData["answerId"] = aliPayAnswerId
                    isZhiFuBaoPayData["priceMode"] = priceMode
                    isZhiFuBaoPayData["referrer"] = referrer
                    isZhiFuBaoPayData["distribution"] = aliPayDistribution
                    isZhiFuBaoPayData["paymentUrl"] = paymentUrl

                    ApiClient.postJson(
                        requireContext(),
                        "/api/token/answer/payment/alipay-app",
                        OrderCallback(this, 1),
                        isZhiFuBaoPayData
                    )
                } catch (e: Exception) {
                    LoadingDialog.hideLoading()
                    canSubmitPay = true
                    reportError("createZhiFuBaoPayOrderTwo:接口tryCatch" + e.message)
                }
            }

        }
    }

    /**
     * 收集错误信息并上传至后端
     */
    fun reportError(errorMessage: String) {
        // Posts only while attached; otherwise the message is dropped.
        if (activity != null) {
            val postdate = HashMap<String, Any?>()
            //错误捕捉
            val errordata = JSONObject()
            try {
                // Example: the payload becomes type 10 with "date" set to
                // {"errorMessage:":"createWxPayOrderTwo:接口tryCatch…"} as a JSON string.
                errordata.put(
                    "errorMessage:",
                    errorMessage
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            postdate["type"] = 10
            postdate["date"] = errordata.toString()

            ApiClient.postJson(
                requireActivity(),
                "/api/saveCustomdata",
                OrderCallback(this, 3),
                postdate
            )
        }
    }

    // 在主线程执行任务
    fun runOnMainThread(runnable: Runnable) {
        // A new main-looper Handler is made on each call, so this can be called from any thread.
        // The runnable always runs later on the main thread, even when the caller is already on
        // it.
        Handler(Looper.getMainLooper()).post(runnable)
    }
}
