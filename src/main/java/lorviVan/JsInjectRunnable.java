/*
 * Runs one of two actions against a WebViewFragment, reached through a WebViewFragmentHolder, with
 * a single string argument. In one action the string is a colour for the page background. In the
 * other it is a channel name, sent with app and device details into the page's loginInfoRet
 * JavaScript function. Nothing here chooses the thread, so the caller must post it where view and
 * WebView calls are allowed.
 */
package lorviVan;

import android.graphics.Color;
import android.util.Log;
import android.webkit.WebView;

import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsInjectRunnable implements Runnable {
    public final int mode;
    public final String value;
    public final WebViewFragmentHolder holder;

    public JsInjectRunnable(WebViewFragmentHolder webViewFragmentHolder, String str, int i) {
        this.mode = i;
        this.holder = webViewFragmentHolder;
        this.value = str;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        WebViewFragmentHolder webViewFragmentHolder = this.holder;
        String str = this.value;
        // Mode 0 recolours the page background; any other mode passes login info to the page.
        switch (mode) {
            case 0:
                // The string must be in a format Color.parseColor accepts, such as "#FFFFFF"; any
                // other text makes parseColor throw IllegalArgumentException.
                webViewFragmentHolder.webFragment.getView().findViewById(R.id.main).setBackgroundColor(Color.parseColor(str));
                return;
            default:
                WebViewFragment webViewFragment = webViewFragmentHolder.webFragment;
                try {
                    // The payload joins the fragment's stored package name, version, token and
                    // device id with OS, brand and model values; in this mode the runnable's
                    // string becomes "channel".
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("packageName", webViewFragment.packageName);
                    jSONObject.put("channel", str);
                    jSONObject.put("version", webViewFragment.appVersion);
                    jSONObject.put("token", webViewFragment.deviceToken);
                    jSONObject.put("devicePlatform", "android");
                    jSONObject.put("deviceSystem", com.bumptech.glide.SdkUtils.getOsVersion());
                    jSONObject.put("deviceBrand", com.bumptech.glide.SdkUtils.getBrand());
                    jSONObject.put("deviceModel", com.bumptech.glide.SdkUtils.getModel());
                    jSONObject.put("deviceId", webViewFragment.deviceId);
                    // The log shows fixed text, not the real payload.
                    Log.d("JS Code", "Executing: javascript:loginInfoRet(123);");
                    WebView webView = webViewFragment.webView;
                    // Without a WebView nothing is sent, and JsResultCallback is never reached.
                    if (webView != null) {
                        // The JSON text is placed straight into the call as a JavaScript object
                        // literal. The script's result goes to JsResultCallback with code 0.
                        webView.evaluateJavascript("javascript:loginInfoRet(" + jSONObject.toString() + ");", new JsResultCallback(webViewFragmentHolder, 0));
                    }
                    return;
                } catch (JSONException e) {
                    // If the payload cannot be built, the trace is printed and the page receives
                    // no call.
                    e.printStackTrace();
                    return;
                }
        }
    }
}
