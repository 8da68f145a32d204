/*
 * Carries out one WebView bridge request for WebViewFragment2, chosen by the action code, with the
 * payload string as its argument. Action 0 parses JSON into a WeChat PayReq and sends it through
 * AdCache.wxApi. Action 1 sets the page title, and action 2 runs an Alipay payV2 order and posts
 * its result to the main thread. Any other code paints a view with a color parsed from the
 * payload.
 */
package lorviVan;

import android.graphics.Color;
import android.util.Log;

import CyveNia.AdCache;

import com.alipay.sdk.app.PayTask;
import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment2;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayJsRunnable implements Runnable {
    public final int action;
    public final WebViewJsBridge bridge;
    public final String payload;

    public PayJsRunnable(WebViewJsBridge bridge, String payload, int action) {
        this.action = action;
        this.bridge = bridge;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int action = this.action;
        String payload = this.payload;
        WebViewJsBridge bridge = this.bridge;
        switch (action) {
            case 0: {
                WebViewFragment2 webFragment = bridge.webFragment;
                try {
                    Log.d("微信支付", payload + "");
                    // If any of the seven keys is missing, getString throws JSONException, so no
                    // request is sent and the message goes to reportError.
                    JSONObject parsed = new JSONObject(payload);
                    PayReq payReq = new PayReq();
                    payReq.appId = parsed.getString("appid");
                    payReq.partnerId = parsed.getString("partnerId");
                    payReq.prepayId = parsed.getString("prepayId");
                    payReq.packageValue = parsed.getString("packageVal");
                    payReq.nonceStr = parsed.getString("nonceStr");
                    payReq.timeStamp = parsed.getString("timestamp");
                    payReq.sign = parsed.getString("sign");

                    // Without a context the fragment is detached, and the request is skipped
                    // silently.
                    if (webFragment.getContext() != null)
                        AdCache.wxApi.sendReq(payReq);
                } catch (JSONException e) {
                    Log.e("WebViewFragment2", "解析支付参数失败: " + e.getMessage());
                    String msg = "invokeWxPay:解析支付参数失败tryCatch" + e.getMessage();
                    // 上报错误
                    webFragment.reportError(msg);
                }
                return;
            }
            case 1: {
                WebViewFragment2 target = bridge.webFragment;
                // The payload is kept as well as shown, so isPayStr always matches the title
                // after this runs.
                target.isPayStr = payload;
                target.titleView.setText(payload);
                return;
            }
            case 2: {
                WebViewFragment2 target = bridge.webFragment;
                // payV2 blocks until the Alipay flow returns its result map; the true flag asks
                // the SDK to show its loading view.
                Map<String, String> result =
                        new PayTask(target.getActivity()).payV2(payload, true);
                // 在主线程处理支付结果
                target.runOnMainThread(new AlipayResultRunnable(target, result, 0));
                return;
            }
            default: {
                bridge.webFragment.getView()
                        .findViewById(R.id.myTestView)
                        .setBackgroundColor(Color.parseColor(payload));
                return;
            }
        }
    }
}
