/*
 * Turns an Alipay-style result map into a JSON status object and passes it to a JavaScript
 * function in the fragment's WebView. The map's "resultStatus" string picks the code and message.
 * The mode picks which page function receives the object and whether the fragment's
 * alipayTestOrderId is added. All three branches tag the object with type 2, and they give up
 * silently when the WebView is null or building the JSON fails.
 */
package lorviVan;

import android.webkit.WebView;

import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlipayResultRunnable implements Runnable {
    /**
     * 0 calls onPayCallback, 1 calls onAppCreatePayCallback, and any other value, negative ones
     * included, calls onAppCreatePayCallbackTwo.
     */
    public final int mode;
    public final WebViewFragment2 fragment;
    /**
     * Only the keys resultStatus, result and memo are read from it, and only resultStatus affects
     * the output; a map without resultStatus falls to the error branch.
     */
    public final Map resultMap;

    public AlipayResultRunnable(WebViewFragment2 fragment, Map resultMap, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.resultMap = resultMap;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                WebViewFragment2 webFragment = this.fragment;
                // getClass() on a null fragment throws NullPointerException here, so a null
                // fragment fails before any JSON is built.
                webFragment.getClass();
                String resultStatus = (String) this.resultMap.get("resultStatus");
                String result = (String) this.resultMap.get("result");
                String memo = (String) this.resultMap.get("memo");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", 2);
                    // Only "9000" counts as success (code 0, "payment succeeded") and only "6001"
                    // as a user cancel (code -2). Every other status becomes code -1 with a
                    // generic payment-error message, and so does a null status: a map without
                    // resultStatus yields {"type":2,"code":-1,"msg":"支付异常"}.
                    if ("9000".equals(resultStatus)) {
                        jsonObject.put("code", 0);
                        jsonObject.put("msg", "支付成功");
                    } else if ("6001".equals(resultStatus)) {
                        jsonObject.put("code", -2);
                        jsonObject.put("msg", "用户取消支付");
                    } else {
                        jsonObject.put("code", -1);
                        jsonObject.put("msg", "支付异常");
                    }
                    // The JSON text is spliced into the call as a JavaScript object literal, so
                    // the page function receives an object rather than a string.
                    String js = "javascript:onPayCallback(" + jsonObject.toString() + ");";
                    WebView webView = webFragment.webView;
                    // With no WebView the result is dropped; nothing queues it for later delivery.
                    if (webView != null) {
                        webView.evaluateJavascript(js, new JsResultCallback2(6));
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    return;
                }
            case 1:
                WebViewFragment2 webFragment2 = this.fragment;
                webFragment2.getClass();
                String resultStatus2 = (String) this.resultMap.get("resultStatus");
                String result2 = (String) this.resultMap.get("result");
                String memo2 = (String) this.resultMap.get("memo");
                JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("type", 2);
                    // testOrderId comes from alipayTestOrderId here, whereas the WeChat path uses
                    // wxTestOrderId.
                    jsonObject2.put("testOrderId", webFragment2.alipayTestOrderId);
                    if ("9000".equals(resultStatus2)) {
                        jsonObject2.put("code", 0);
                        jsonObject2.put("msg", "支付成功");
                    } else if ("6001".equals(resultStatus2)) {
                        jsonObject2.put("code", -2);
                        jsonObject2.put("msg", "用户取消支付");
                    } else {
                        jsonObject2.put("code", -1);
                        jsonObject2.put("msg", "支付异常");
                    }
                    // Same status mapping as mode 0, but the object goes to onAppCreatePayCallback
                    // and carries the order id as well.
                    String js2 = "javascript:onAppCreatePayCallback(" + jsonObject2.toString() + ");";
                    WebView webView2 = webFragment2.webView;
                    if (webView2 != null) {
                        webView2.evaluateJavascript(js2, new JsResultCallback2(2));
                        return;
                    }
                    return;
                } catch (JSONException e2) {
                    return;
                }
            default:
                WebViewFragment2 webFragment3 = this.fragment;
                webFragment3.getClass();
                String resultStatus3 = (String) this.resultMap.get("resultStatus");
                String result3 = (String) this.resultMap.get("result");
                String memo3 = (String) this.resultMap.get("memo");
                JSONObject jsonObject3 = new JSONObject();
                try {
                    jsonObject3.put("type", 2);
                    // Unlike the default branch of PayCallbackRunnable, this branch also sends
                    // alipayTestOrderId.
                    jsonObject3.put("testOrderId", webFragment3.alipayTestOrderId);
                    if ("9000".equals(resultStatus3)) {
                        jsonObject3.put("code", 0);
                        jsonObject3.put("msg", "支付成功");
                    } else if ("6001".equals(resultStatus3)) {
                        jsonObject3.put("code", -2);
                        jsonObject3.put("msg", "用户取消支付");
                    } else {
                        jsonObject3.put("code", -1);
                        jsonObject3.put("msg", "支付异常");
                    }
                    // Here the object is delivered to onAppCreatePayCallbackTwo; a null WebView or
                    // a JSONException again ends the run silently.
                    String js3 = "javascript:onAppCreatePayCallbackTwo(" + jsonObject3.toString() + ");";
                    WebView webView3 = webFragment3.webView;
                    if (webView3 != null) {
                        webView3.evaluateJavascript(js3, new JsResultCallback2(3));
                        return;
                    }
                    return;
                } catch (JSONException e3) {
                    return;
                }
        }
    }
}
