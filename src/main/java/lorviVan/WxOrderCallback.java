package lorviVan;

import dialog.LoadingDialog;
import android.util.Log;

import app.net.ApiCallback;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.CreateVxOrderModel;
import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment2;

/**
 * Handles creation of a WeChat order and hands the order to the main thread.
 */
public final class WxOrderCallback implements ApiCallback {
    public final WebViewFragment2 fragment;

    public WxOrderCallback(WebViewFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String response) {
        CreateVxOrderModel wxOrderInfo =
                new Gson().fromJson(response, CreateVxOrderModel.class);
        WebViewFragment2 fragment = this.fragment;
        // Posted before the order id is stored, so that task must not rely on wxTestOrderId.
        fragment.runOnMainThread(new app.task.ScreenStep(16, fragment, wxOrderInfo));
        LoadingDialog.hideLoading();
        fragment.canSubmitPay = true;
        // Skipped if the response has no data; the pay step has already been posted by then.
        if (wxOrderInfo.getData() != null) {
            fragment.wxTestOrderId = wxOrderInfo.getData().getTestOrderId();
        }
        Log.e("ContentValues", "创建订单" + response);
    }

    @Override
    public final void onFailure(Exception e) {
        LoadingDialog.hideLoading();
        // Submission is re-enabled on failure too, allowing a retry.
        fragment.canSubmitPay = true;
        Log.e("ContentValues", "创建订单" + e.getMessage(), e);
        fragment.reportError(
                "createWxPayOrder:接口failure" + e.getMessage());
    }
}
