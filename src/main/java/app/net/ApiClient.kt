/*
 * Sends HTTP requests asynchronously through one shared OkHttpClient to a server whose base
 * address is re-read from a system property on every use. Each public method turns a relative path
 * into a full address and adds the same identifying headers: channel, package name, platform, app
 * version and app name. It also adds a token read from AppStateHub under "device_token", plus four
 * device headers once "privacy_dialog_shown" is set. The GET methods put their parameters in the
 * query string, and the POST methods send them as a JSON body. Every request is enqueued with a
 * ResponseCallback that wraps the caller's ApiCallback, so results arrive on OkHttp's callback
 * thread, not as a return value.
 */
package app.net

import android.content.Context
import android.util.Log
import app.ui.AppStateHub
import com.bumptech.glide.SdkUtils
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object ApiClient {
    // The server address is read from the system property api.base.url on every call.
    private val BASE_URL: String get() = System.getProperty("api.base.url", "https://api.example")
    private val EVERYDAY_TASK_URL get() = "$BASE_URL/api/getEverydayTask"

    /**
     * Exposed as a plain static field for Java callers; it is built once, when the object is first
     * used.
     */
    @JvmField
    val client: OkHttpClient

    init {
        // Both interceptors run for every call made through this shared client; the token header
        // is logged masked and bodies are not logged.
        val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
            level = HttpLoggingInterceptor.Level.HEADERS
            redactHeader("token")
        }

        // Application interceptors run in the order they are added, so HttpLoggingInterceptor sees
        // each call before LoggingInterceptor does.
        client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(LoggingInterceptor())
            .build()
    }

    @JvmStatic
    fun getWithParams(context: Context, url: String, callback: ApiCallback, params: Map<String, Any?>) {
        // The address set here is replaced once the query string has been built below.
        val requestBuilder = Request.Builder().url("$BASE_URL$url").get()

        val appState = AppStateHub.getInstance(context)
        val token = appState.getString2("device_token")

        requestBuilder.addHeader("channel", SdkUtils.getChannel(context))
        requestBuilder.addHeader("packagename", context.packageName)
        requestBuilder.addHeader("device-platform", "Android")
        requestBuilder.addHeader("host-version", SdkUtils.getAppVersionName(context))
        requestBuilder.addHeader("host-app-name", SdkUtils.getAppName(context))
        // In this method the token header is added unconditionally.
        requestBuilder.addHeader("token",token)
        // Device details are sent only after the privacy flag is stored as true.
        if (appState.getBoolean2("privacy_dialog_shown")) {

            requestBuilder.addHeader("device-system", SdkUtils.getOsVersion())
            requestBuilder.addHeader("device-brand", SdkUtils.getBrand())
            requestBuilder.addHeader("device-model", SdkUtils.getModel())
            requestBuilder.addHeader("device-id", SdkUtils.getAndroidId(context))
            Log.d("请求头获取设备信息","请求头获取设备信息")
        }

        val urlBuilder = StringBuilder("$BASE_URL$url")
        if (urlBuilder.indexOf("?") == -1) {
            urlBuilder.append("?")
        } else {
            urlBuilder.append("&")
        }
        for ((key, value) in params) {
            urlBuilder.append(key).append("=").append(value?.toString() ?: "").append("&")
        }

        if (params.isNotEmpty()) {
            urlBuilder.deleteCharAt(urlBuilder.length - 1)
        }
        val finalUrl = urlBuilder.toString()
        requestBuilder.url(finalUrl)
        val request = requestBuilder.build()
        Log.d("HttpRequest", "Request URL: $finalUrl")
        // Only a copy of the headers, with the token removed, is logged; the request itself keeps
        // the token.
        Log.d("HttpRequest", "Request Headers: ${request.headers.newBuilder().removeAll("token").build()}")

        // Each sending method passes its own second argument to ResponseCallback: 3 here, and 0, 2
        // and 1 in the others.
        client.newCall(request).enqueue(ResponseCallback(callback,3))
    }

    // GET with optional parameters
    @JvmStatic
    fun getAuthorized(context: Context, url: String, callback: ApiCallback, params: Map<String, Any?>?) {
        // A null params map is treated as empty, and the query is built by buildUrl.
        val requestBuilder = Request.Builder().url("$BASE_URL$url").get()
        val appState = AppStateHub.getInstance(context)
        val token = appState.getString2("device_token")
        // Logs only whether a token is present, never its value.
        Log.d("token问题", "url:$url"+"此时token"+(if (token.isNullOrEmpty()) "" else "***"))

        requestBuilder.addHeader("channel", SdkUtils.getChannel(context))
        requestBuilder.addHeader("packagename", context.packageName)
        requestBuilder.addHeader("device-platform", "Android")
        requestBuilder.addHeader("host-version", SdkUtils.getAppVersionName(context))
        requestBuilder.addHeader("host-app-name", SdkUtils.getAppName(context))
        // The /api/deviceLogin path is sent without a token but always gets the four device
        // headers, even before the privacy flag is set.
        if (url != "/api/deviceLogin") {
            requestBuilder.addHeader("token", token)
        }
        if (appState.getBoolean2("privacy_dialog_shown")) {

            requestBuilder.addHeader("device-system", SdkUtils.getOsVersion())
            requestBuilder.addHeader("device-brand", SdkUtils.getBrand())
            requestBuilder.addHeader("device-model", SdkUtils.getModel())
            requestBuilder.addHeader("device-id", SdkUtils.getAndroidId(context))
            Log.d("请求头获取设备信息","请求头获取设备信息")
        }else if(url=="/api/deviceLogin")
        {
            requestBuilder.addHeader("device-system", SdkUtils.getOsVersion())
            requestBuilder.addHeader("device-brand", SdkUtils.getBrand())
            requestBuilder.addHeader("device-model", SdkUtils.getModel())
            requestBuilder.addHeader("device-id", SdkUtils.getAndroidId(context))
        }

        val fullUrl = buildUrl("$BASE_URL$url", params ?: hashMapOf<String, Any?>())
        requestBuilder.url(fullUrl)
        val request = requestBuilder.build()
        Log.d("HttpRequest", "Request URL: $fullUrl")
        Log.d("HttpRequest", "Request Headers: ${request.headers.newBuilder().removeAll("token").build()}")

        client.newCall(request).enqueue(ResponseCallback(callback,0))
    }
    @JvmStatic
    fun postJson(context: Context, url: String, callback: ApiCallback, params: Map<String, Any?>) {
        val requestBuilder = Request.Builder().url("$BASE_URL$url")

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

        // The map is serialized as one JSON object, e.g. {id=5} becomes {"id":5}.
        val body = JSONObject(params).toString().toRequestBody(mediaType)


        requestBuilder.post(body)
        val appState = AppStateHub.getInstance(context)
        val token = appState.getString2("device_token")
        requestBuilder.addHeader("channel", SdkUtils.getChannel(context))
        requestBuilder.addHeader("packagename", context.packageName)
        requestBuilder.addHeader("device-platform", "Android")
        requestBuilder.addHeader("host-version", SdkUtils.getAppVersionName(context))
        requestBuilder.addHeader("host-app-name", SdkUtils.getAppName(context))
        // Unlike the GET methods, the POST methods omit the token header when the stored token is
        // empty.
        if (token.isNotEmpty()) {
            requestBuilder.addHeader("token", token)
        }
        if (appState.getBoolean2("privacy_dialog_shown")) {

            requestBuilder.addHeader("device-system", SdkUtils.getOsVersion())
            requestBuilder.addHeader("device-brand", SdkUtils.getBrand())
            requestBuilder.addHeader("device-model", SdkUtils.getModel())
            requestBuilder.addHeader("device-id", SdkUtils.getAndroidId(context))
            Log.d("请求头获取设备信息","请求头获取设备信息")
        }
        // An empty map makes buildUrl append "?" and then delete it, so the address is used as is;
        // parameters travel only in the body.
        val fullUrl = buildUrl("$BASE_URL$url", hashMapOf<String, Any?>())
        requestBuilder.url(fullUrl)
        val request = requestBuilder.build()
        Log.d("HttpRequest", "Request URL: $fullUrl")
        Log.d("HttpRequest", "Request Headers: ${request.headers.newBuilder().removeAll("token").build()}")
        client.newCall(request).enqueue(ResponseCallback(callback,2))

    }
    /**
     * Works like postJson but always targets EVERYDAY_TASK_URL instead of a caller-supplied path.
     */
    @JvmStatic
    fun postEverydayTask(context: Context, callback: ApiCallback, params: Map<String, Any?>) {
        val requestBuilder = Request.Builder()
            .url(EVERYDAY_TASK_URL)

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

        val body = JSONObject(params).toString().toRequestBody(mediaType)


        requestBuilder.post(body)
        val appState = AppStateHub.getInstance(context)
        val token = appState.getString2("device_token")
        requestBuilder.addHeader("channel", SdkUtils.getChannel(context))
        requestBuilder.addHeader("packagename", context.packageName)
        requestBuilder.addHeader("device-platform", "Android")
        requestBuilder.addHeader("host-version", SdkUtils.getAppVersionName(context))
        requestBuilder.addHeader("host-app-name", SdkUtils.getAppName(context))
        if (token.isNotEmpty()) {
            requestBuilder.addHeader("token", token)
        }
        if (appState.getBoolean2("privacy_dialog_shown")) {

            requestBuilder.addHeader("device-system", SdkUtils.getOsVersion())
            requestBuilder.addHeader("device-brand", SdkUtils.getBrand())
            requestBuilder.addHeader("device-model", SdkUtils.getModel())
            requestBuilder.addHeader("device-id", SdkUtils.getAndroidId(context))
            Log.d("请求头获取设备信息","请求头获取设备信息")
        }
        // The empty map again leaves the fixed task address unchanged.
        val fullUrl = buildUrl(EVERYDAY_TASK_URL, hashMapOf<String, Any?>())
        requestBuilder.url(fullUrl)
        val request = requestBuilder.build()
        Log.d("HttpRequest", "Request URL: $fullUrl")
        Log.d("HttpRequest", "Request Headers: ${request.headers.newBuilder().removeAll("token").build()}")
        client.newCall(request).enqueue(ResponseCallback(callback,1))

    }

    @JvmStatic
    fun buildUrl(baseUrl: String, params: Map<String, Any?>): String {
        val urlBuilder = StringBuilder(baseUrl)
        if (urlBuilder.indexOf("?") == -1) {
            urlBuilder.append("?")
        } else {
            urlBuilder.append("&")
        }
        for ((key, value) in params) {
            // Values are written as text: a number as its digits, and a null as the text "null".
            urlBuilder.append(key).append("=").append(value).append("&")
        }
        // 删除最后一个分隔符
        urlBuilder.deleteCharAt(urlBuilder.length - 1)
        // With an empty map the deleted character is the separator just appended, so baseUrl comes
        // back unchanged.
        return urlBuilder.toString()
    }
}
