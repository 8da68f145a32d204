/*
 * Builds the JSON status for a payment result given as an integer code and runs a page function
 * with it in the fragment's WebView. resultCode is mapped to a code and a message, and the object
 * is tagged type 1. The mode picks the target function: onPayCallback for 0,
 * onAppCreatePayCallback for 1, onAppCreatePayCallbackTwo otherwise. When the WebView is null the
 * result is dropped, and a JSONException only prints its stack trace.
 */
package lorviVan;

import android.webkit.WebView;

import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment2;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayCallbackRunnable implements Runnable {
    public final int mode;
    public final WebViewFragment2 fragment;
    /**
     * The values 0, -2, -4 and -5 each get their own message; any other value is forwarded
     * unchanged as the code.
     */
    public final int resultCode;

    public PayCallbackRunnable(WebViewFragment2 fragment, int resultCode, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                WebViewFragment2 webFragment = this.fragment;
                // getClass() on a null fragment throws NullPointerException before any JSON is
                // built.
                webFragment.getClass();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", 1);
                    // The messages mean payment succeeded (0), user cancelled (-2), user refused
                    // the authorization request (-4) and payment not supported (-5).
                    if (this.resultCode == 0) {
                        jsonObject.put("code", 0);
                        jsonObject.put("msg", "支付成功");
                    } else if (this.resultCode == -2) {
                        jsonObject.put("code", -2);
                        jsonObject.put("msg", "用户取消支付");
                    } else if (this.resultCode == -4) {
                        jsonObject.put("code", -4);
                        jsonObject.put("msg", "用户拒绝了授权请求");
                    } else if (this.resultCode == -5) {
                        jsonObject.put("code", -5);
                        jsonObject.put("msg", "支付不支持");
                    } else {
                        // Unknown codes keep their own number, so the page can tell them apart
                        // even though they share the generic message. For example, resultCode -3
                        // gives {"type":1,"code":-3,"msg":"支付异常"}, whereas the Alipay path turns
                        // every unknown status into -1.
                        jsonObject.put("code", this.resultCode);
                        jsonObject.put("msg", "支付异常");
                    }
                    // The JSON is inserted as a JavaScript object literal, so the page function
                    // receives an object.
                    String js = "javascript:onPayCallback(" + jsonObject.toString() + ");";
                    WebView webView = webFragment.webView;
                    // Without a WebView the result is lost; it is not stored for a later retry.
                    if (webView != null) {
                        webView.evaluateJavascript(js, new JsResultCallback2(4));
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    // Only the stack trace is printed; the page gets no callback in this case.
                    e.printStackTrace();
                    return;
                }
            case 1:
                WebViewFragment2 webFragment2 = this.fragment;
                webFragment2.getClass();
                JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("type", 1);
                    // Only this branch adds testOrderId, and it is taken from the fragment's
                    // wxTestOrderId field.
                    jsonObject2.put("testOrderId", webFragment2.wxTestOrderId);
                    if (this.resultCode == 0) {
                        jsonObject2.put("code", 0);
                        jsonObject2.put("msg", "支付成功");
                    } else if (this.resultCode == -2) {
                        jsonObject2.put("code", -2);
                        jsonObject2.put("msg", "用户取消支付");
                    } else if (this.resultCode == -4) {
                        jsonObject2.put("code", -4);
                        jsonObject2.put("msg", "用户拒绝了授权请求");
                    } else if (this.resultCode == -5) {
                        jsonObject2.put("code", -5);
                        jsonObject2.put("msg", "支付不支持");
                    } else {
                        jsonObject2.put("code", this.resultCode);
                        jsonObject2.put("msg", "支付异常");
                    }
                    // Mode 1 targets onAppCreatePayCallback, with the same code mapping as mode 0.
                    String js2 = "javascript:onAppCreatePayCallback(" + jsonObject2.toString() + ");";
                    WebView webView2 = webFragment2.webView;
                    if (webView2 != null) {
                        webView2.evaluateJavascript(js2, new JsResultCallback2(0));
                        return;
                    }
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
            // Any mode other than 0 or 1 lands here, including negative values.
            default:
                WebViewFragment2 webFragment3 = this.fragment;
                webFragment3.getClass();
                JSONObject jsonObject3 = new JSONObject();
                try {
                    jsonObject3.put("type", 1);
                    if (this.resultCode == 0) {
                        jsonObject3.put("code", 0);
                        jsonObject3.put("msg", "支付成功");
                    } else if (this.resultCode == -2) {
                        jsonObject3.put("code", -2);
                        jsonObject3.put("msg", "用户取消支付");
                    } else if (this.resultCode == -4) {
                        jsonObject3.put("code", -4);
                        jsonObject3.put("msg", "用户拒绝了授权请求");
                    } else if (this.resultCode == -5) {
                        jsonObject3.put("code", -5);
                        jsonObject3.put("msg", "支付不支持");
                    } else {
                        jsonObject3.put("code", this.resultCode);
                        jsonObject3.put("msg", "支付异常");
                    }
                    // The default branch delivers its object to onAppCreatePayCallbackTwo.
                    String js3 = "javascript:onAppCreatePayCallbackTwo(" + jsonObject3.toString() + ");";
                    WebView webView3 = webFragment3.webView;
                    if (webView3 != null) {
                        webView3.evaluateJavascript(js3, new JsResultCallback2(1));
                        return;
                    }
                    return;
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
