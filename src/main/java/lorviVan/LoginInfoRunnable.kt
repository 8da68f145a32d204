/*
 * Runs one UI action, fixed at construction, on the web fragment held by a WebViewJsBridge. The
 * back-button actions set the white icon before changing visibility. The payload path gathers
 * package name, channel, token and platform into a JSONObject and adds device details only when
 * the stored privacy flag is true. It then passes the JSON text to the page's loginInfoRet through
 * evaluateJavascript, with a JsResultCallback of kind 1 receiving the script result.
 */
package lorviVan

import android.util.Log
import android.view.View
import app.ui.AppStateHub
import com.bumptech.glide.SdkUtils
import com.nordevex.mbtirgtest.R
import org.json.JSONException
import org.json.JSONObject

/**
 * Actions 0 to 3 toggle view visibility (0 and 1 also set the back icon); any other value builds
 * the login payload and passes it to the page's loginInfoRet.
 */
class LoginInfoRunnable(val owner: WebViewJsBridge, val action: Int) : Runnable {
    override fun run() {
        if (action == 0 || action == 1) owner.webFragment.backButton.setImageResource(R.drawable.back_ic_white)
        when (action) {
            0 -> owner.webFragment.backButton.visibility = View.VISIBLE
            1 -> owner.webFragment.backButton.visibility = View.GONE
            2 -> owner.webFragment.webViewContainer.visibility = View.VISIBLE
            3 -> owner.webFragment.webViewContainer.visibility = View.GONE

            else -> try {
                val f = owner.webFragment
                // Any JSONException from a put ends the action silently, so loginInfoRet is then
                // not called.
                val jsonObject = JSONObject()
                // A detached fragment has no activity or context, so the affected keys are left
                // out instead of failing.
                f.activity?.let { jsonObject.put("packageName", it.packageName) }
                f.context?.let { jsonObject.put("channel", SdkUtils.getChannel(it)) }
                jsonObject.put("token", f.deviceToken)
                jsonObject.put("devicePlatform", "android")

                // 隐私弹窗显示过后才附带设备信息
                if (AppStateHub.getInstance(f.context).getBoolean2("privacy_dialog_shown")) {
                    jsonObject.put("deviceSystem", SdkUtils.getOsVersion())
                    jsonObject.put("deviceBrand", SdkUtils.getBrand())
                    jsonObject.put("deviceModel", SdkUtils.getModel())

                    f.context?.let { jsonObject.put("deviceId", SdkUtils.getAndroidId(it)) }
                    f.context?.let { jsonObject.put("version", SdkUtils.getAppVersionName(it)) }
                }

                // The object's text is inserted directly as the script argument, so the page
                // receives a JavaScript object literal.
                val jsonStr = jsonObject.toString()
                Log.d("JS Code", "Executing: javascript:loginInfoRet(...)")
                // 使用 webView 字段访问 WebView 实例
                val webView = f.webView
                // A null webView means nothing is sent.
                webView?.evaluateJavascript("javascript:loginInfoRet($jsonStr);", JsResultCallback(owner, 1)
                )
            } catch (ignored: JSONException) {
            }
        }
    }

}
