/*
 * Handles the Alipay order creation reply for WebViewFragment2. On success it starts a ScreenStep
 * with the parsed order on a new thread, then hides the loading dialog, re-enables submitting and
 * stores the test order id. On failure it hides the dialog, re-enables submitting and reports the
 * error through the fragment.
 */
package lorviVan;

import dialog.LoadingDialog;
import android.util.Log;

import app.net.ApiCallback;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.CreateZhiFuBaoOrderModel;
import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment2;

public final class ZhiFuBaoOrderCallback implements ApiCallback {
    public final WebViewFragment2 fragment;

    public ZhiFuBaoOrderCallback(WebViewFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String response) {
        CreateZhiFuBaoOrderModel zhiFuBaoOrderInfo =
                new Gson().fromJson(response, CreateZhiFuBaoOrderModel.class);
        WebViewFragment2 fragment = this.fragment;
        // 支付宝支付在后台线程中发起
        try {
            app.task.ScreenStep payTask =
                    new app.task.ScreenStep(14, fragment, zhiFuBaoOrderInfo);
            // The step runs on its own thread, so it may proceed while the rest of this method is
            // still running.
            new Thread(payTask).start();
        } catch (Exception e) {
            fragment.reportError(
                    "zhiFuBaoCreateOrderPay:解析支付参数失败tryCatch" + e.getMessage());
        }
        Log.e("ContentValues", "创建支付宝订单" + response);
        LoadingDialog.hideLoading();
        // canSubmitPay is reset on both paths, so the user can submit again whether the order call
        // succeeded or failed.
        fragment.canSubmitPay = true;
        // Skipped if the response has no data; payment has already been started by then.
        if (zhiFuBaoOrderInfo.getData() != null) {
            fragment.alipayTestOrderId =
                    zhiFuBaoOrderInfo.getData().getTestOrderId();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        Log.e("ContentValues", "创建订单" + e.getMessage(), e);

        LoadingDialog.hideLoading();

        fragment.canSubmitPay = true;

        fragment.reportError(
                "createZhiFuBaoPayOrder:接口failure" + e.getMessage());
    }
}
