package lorviVan

import android.util.Log
import android.view.View
import app.ui.AppStateHub
import com.bumptech.glide.SdkUtils
import kotlin.jvm.internal.giVlGAu_2
import org.json.JSONException
import org.json.JSONObject

/**
 * Actions 0 to 3 only toggle view visibility; any other value builds the login payload and passes
 * it to the page's loginInfoRet.
 */
class LoginInfoRunnable(val owner: FragmentHolder2, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> owner.fragment.backButton.visibility = View.VISIBLE
            1 -> owner.fragment.backButton.visibility = View.GONE
            2 -> owner.fragment.webContainer.visibility = View.VISIBLE
            3 -> owner.fragment.webContainer.visibility = View.GONE

            else -> try {
                val f = owner.fragment
                val jsonObject = JSONObject()
                // If the activity or context is null, that key is left out rather than failing.
                f.activity?.let { jsonObject.put("packageName", it.packageName) }
                f.context?.let { jsonObject.put("channel", giVlGAu_2.tfL(it)) }
                jsonObject.put("token", f.deviceToken)
                jsonObject.put("devicePlatform", "android")

                // 隐私弹窗显示过后才附带设备信息
                if (AppStateHub.getInstance(f.context).getBoolean2("privacy_dialog_shown")) {
                    jsonObject.put("deviceSystem", SdkUtils.getOsVersion())
                    jsonObject.put("deviceBrand", SdkUtils.getBrand())
                    jsonObject.put("deviceModel", SdkUtils.getModel())

                    jsonObject.put("deviceId", SdkUtils.getAndroidId(f.context))
                    f.context?.let { jsonObject.put("version", SdkUtils.getAppVersionName(it)) }
                }

                val jsonStr = jsonObject.toString()
                Log.d("JS Code", "Executing: javascript:loginInfoRet(...)")
                // 使用 webView 字段访问 WebView 实例
                val webView = f.webView
                // A null webView drops the payload silently; the result goes to callback action 1.
                webView?.evaluateJavascript("javascript:loginInfoRet($jsonStr);", JsResultCallback(owner, 1)
                )
            } catch (ignored: JSONException) {
            }
        }
    }

}
