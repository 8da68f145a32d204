package app.net

import android.content.Context
import android.util.Log
import app.logging.HttpLoggingInterceptor
import app.model.base.HttpLogger
import app.ui.AppStateHub
import com.bumptech.glide.DeviceInfo
import kotlin.jvm.internal.LoadState
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

object ApiClient {
    private const val BASE_URL = "https://api.example"
    private const val EVERYDAY_TASK_URL = "$BASE_URL/api/getEverydayTask"

    @JvmField
    val client: OkHttpClient

    init {
        // Both interceptors run for every call made through this shared client.
        val logging = HttpLoggingInterceptor(HttpLogger(0)).apply {
            level = 4
        }

        client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(LoggingInterceptor())
            .build()
    }

    fun getWithParams(context: Context, url: String, callback: ApiCallback, params: HashMap<String, Any?>) {
        val requestBuilder = Request.Builder().url("$BASE_URL$url").get()

        val appState = AppStateHub.getInstance(context)
        val token = appState.getString("device_token")

        requestBuilder.addHeader("channel", LoadState.getChannel(context))
        requestBuilder.addHeader("packagename", context.packageName)
        requestBuilder.addHeader("device-platform", "Android")
        requestBuilder.addHeader("host-version", DeviceInfo.getAppVersion(context))
        requestBuilder.addHeader("host-app-name", DeviceInfo.getAppName(context))
        requestBuilder.addHeader("token",token)
        if (appState.getBoolean("privacy_dialog_shown")) {

            requestBuilder.addHeader("device-system", DeviceInfo.getSystem())
            requestBuilder.addHeader("device-brand", DeviceInfo.getBrand())
            requestBuilder.addHeader("device-model", DeviceInfo.getModel())
            requestBuilder.addHeader("device-id", DeviceInfo.getDeviceId(context))
            Log.d("请求头获取设备信息","请求头获取设备信息")
        }

        // Builds the query by hand, without encoding keys or values. Example: "/list" with {p=2,
        // q=null} gives "/list?p=2&q=", because null values become empty strings here.
        val urlBuilder = StringBuilder("$BASE_URL$url")
        if (urlBuilder.indexOf("?") == -1) {
            urlBuilder.append("?")
        } else {
            urlBuilder.append("&")
        }
        for ((key, value) in params) {
            urlBuilder.append(key).append("=").append(value?.toString() ?: "").append("&")
        }

        // Removes the trailing "&". With empty params the bare "?" or "&" is kept instead.
        if (params.isNotEmpty()) {
            urlBuilder.deleteCharAt(urlBuilder.length - 1)
        }
        val finalUrl = urlBuilder.toString()
        requestBuilder.url(finalUrl)
        val request = requestBuilder.build()
        Log.d("HttpRequest", "Request URL: $finalUrl")
        // Logs the headers with the token header removed. The built request still carries the
        // token.
        Log.d("HttpRequest", "Request Headers: ${request.headers().newBuilder().removeAll("token").build()}")

        // The second argument differs for each request method here (3, 0, 2, 1), which lets
        // ResponseCallback tell the calls apart.
        client.newCall(request).enqueue(ResponseCallback(callback,3))
    }

    // GET with optional parameters
    fun getAuthorized(context: Context, url: String, callback: ApiCallback, params: HashMap<String, Any?>?) {
        val requestBuilder = Request.Builder().url("$BASE_URL$url").get()
        val appState = AppStateHub.getInstance(context)
        val token = appState.getString("device_token")
        Log.d("token问题", "url:$url"+"此时token"+(if (token.isNullOrEmpty()) "" else "***"))

        requestBuilder.addHeader("channel", LoadState.getChannel(context))
        requestBuilder.addHeader("packagename", context.packageName)
        requestBuilder.addHeader("device-platform", "Android")
        requestBuilder.addHeader("host-version", DeviceInfo.getAppVersion(context))
        requestBuilder.addHeader("host-app-name", DeviceInfo.getAppName(context))
        // The device-login call is sent without a token header.
        if (url != "/api/deviceLogin") {
            requestBuilder.addHeader("token", token)
        }
        if (appState.getBoolean("privacy_dialog_shown")) {

            requestBuilder.addHeader("device-system", DeviceInfo.getSystem())
            requestBuilder.addHeader("device-brand", DeviceInfo.getBrand())
            requestBuilder.addHeader("device-model", DeviceInfo.getModel())
            requestBuilder.addHeader("device-id", DeviceInfo.getDeviceId(context))
            Log.d("请求头获取设备信息","请求头获取设备信息")
        }else if(url=="/api/deviceLogin")
        {
            requestBuilder.addHeader("device-system", DeviceInfo.getSystem())
            requestBuilder.addHeader("device-brand", DeviceInfo.getBrand())
            requestBuilder.addHeader("device-model", DeviceInfo.getModel())
            requestBuilder.addHeader("device-id", DeviceInfo.getDeviceId(context))
        }

        // A null params map is treated as empty, so only the base URL is sent.
        val fullUrl = buildUrl("$BASE_URL$url", params ?: hashMapOf<String, Any?>())
        requestBuilder.url(fullUrl)
        val request = requestBuilder.build()
        Log.d("HttpRequest", "Request URL: $fullUrl")
        Log.d("HttpRequest", "Request Headers: ${request.headers().newBuilder().removeAll("token").build()}")

        client.newCall(request).enqueue(ResponseCallback(callback,0))
    }
        fun postJson(context: Context, url: String, callback: ApiCallback, params: HashMap<String, Any?>) {
        val requestBuilder = Request.Builder().url("$BASE_URL$url")

        val mediaType = MediaType.parse("application/json; charset=utf-8")

        val body = RequestBody.create(mediaType, JSONObject(params).toString())


        requestBuilder.post(body)
        val appState = AppStateHub.getInstance(context)
        val token = appState.getString("device_token")
        requestBuilder.addHeader("channel", LoadState.getChannel(context))
        requestBuilder.addHeader("packagename", context.packageName)
        requestBuilder.addHeader("device-platform", "Android")
        requestBuilder.addHeader("host-version", DeviceInfo.getAppVersion(context))
        requestBuilder.addHeader("host-app-name", DeviceInfo.getAppName(context))
        // For POST requests the token header is left out when the stored token is empty.
        if (token.isNotEmpty()) {
            requestBuilder.addHeader("token", token)
        }
        if (appState.getBoolean("privacy_dialog_shown")) {

            requestBuilder.addHeader("device-system", DeviceInfo.getSystem())
            requestBuilder.addHeader("device-brand", DeviceInfo.getBrand())
            requestBuilder.addHeader("device-model", DeviceInfo.getModel())
            requestBuilder.addHeader("device-id", DeviceInfo.getDeviceId(context))
            Log.d("请求头获取设备信息","请求头获取设备信息")
        }
        // POST parameters travel only in the JSON body, so the URL carries no query string.
        val fullUrl = buildUrl("$BASE_URL$url", hashMapOf<String, Any?>())
        requestBuilder.url(fullUrl)
        val request = requestBuilder.build()
        Log.d("HttpRequest", "Request URL: $fullUrl")
        Log.d("HttpRequest", "Request Headers: ${request.headers().newBuilder().removeAll("token").build()}")
        client.newCall(request).enqueue(ResponseCallback(callback,2))

    }
    /**
     * Posts to the fixed everyday-task URL, ignoring BASE_URL-relative paths. Otherwise it is
     * built like postJson.
     */
    fun postEverydayTask(context: Context, callback: ApiCallback, params: HashMap<String, Any?>) {
        val requestBuilder = Request.Builder()
            .url(EVERYDAY_TASK_URL)

        val mediaType = MediaType.parse("application/json; charset=utf-8")

        val body = RequestBody.create(mediaType, JSONObject(params).toString())


        requestBuilder.post(body)
        val appState = AppStateHub.getInstance(context)
        val token = appState.getString("device_token")
        requestBuilder.addHeader("channel", LoadState.getChannel(context))
        requestBuilder.addHeader("packagename", context.packageName)
        requestBuilder.addHeader("device-platform", "Android")
        requestBuilder.addHeader("host-version", DeviceInfo.getAppVersion(context))
        requestBuilder.addHeader("host-app-name", DeviceInfo.getAppName(context))
        if (token.isNotEmpty()) {
            requestBuilder.addHeader("token", token)
        }
        if (appState.getBoolean("privacy_dialog_shown")) {

            requestBuilder.addHeader("device-system", DeviceInfo.getSystem())
            requestBuilder.addHeader("device-brand", DeviceInfo.getBrand())
            requestBuilder.addHeader("device-model", DeviceInfo.getModel())
            requestBuilder.addHeader("device-id", DeviceInfo.getDeviceId(context))
            Log.d("请求头获取设备信息","请求头获取设备信息")
        }
        val fullUrl = buildUrl(EVERYDAY_TASK_URL, hashMapOf<String, Any?>())
        requestBuilder.url(fullUrl)
        val request = requestBuilder.build()
        Log.d("HttpRequest", "Request URL: $fullUrl")
        Log.d("HttpRequest", "Request Headers: ${request.headers().newBuilder().removeAll("token").build()}")
        client.newCall(request).enqueue(ResponseCallback(callback,1))

    }

    fun buildUrl(baseUrl: String, params: Map<String, Any?>): String {
        val urlBuilder = StringBuilder(baseUrl)
        if (urlBuilder.indexOf("?") == -1) {
            urlBuilder.append("?")
        } else {
            urlBuilder.append("&")
        }
        for ((key, value) in params) {
            // Values must be String or null: any other type throws ClassCastException, and a null
            // is written as the text "null".
            urlBuilder.append(key).append("=").append(value as String?).append("&")
        }
        // 删除最后一个分隔符
        urlBuilder.deleteCharAt(urlBuilder.length - 1)
        return urlBuilder.toString()
    }
}
