/*
 * Handles the server reply to an order-creation request for the WebView payment page. The mode
 * chooses between a CreateVxOrderModelTwo order (0), a CreateZhiFuBaoOrderModelTwo order (1) and a
 * call that is only logged (2). On success, Gson parses the body into the matching model and
 * passes it to a ScreenStep: on the main thread for mode 0, on a new background thread for mode 1.
 * For modes 0 and 1, both outcomes hide the loading dialog and set canSubmitPay back to true, and
 * failures are also passed to reportError.
 */
package lorviVan;

import app.net.ApiCallback;

import android.util.Log;

import dialog.LoadingDialog;
import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.CreateVxOrderModelTwo;
import com.nordevex.mbtirgtest.model.CreateZhiFuBaoOrderModelTwo;
import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment2;

public final class OrderCallback implements ApiCallback {
    /**
     * Any value other than 0, 1 or 2 makes both callbacks do nothing, leaving the loading dialog
     * and canSubmitPay untouched.
     */
    public final int mode;
    public final WebViewFragment2 fragment;

    public OrderCallback(WebViewFragment2 fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String result) {
        switch (this.mode) {
            case 0:
                // Parsing runs first; if Gson throws, none of the later steps in this case run.
                CreateVxOrderModelTwo createVxOrderModelTwo = (CreateVxOrderModelTwo) new Gson().fromJson(result, CreateVxOrderModelTwo.class);
                WebViewFragment2 webFragment = this.fragment;
                webFragment.getClass();
                webFragment.runOnMainThread(new app.task.ScreenStep(13, webFragment, createVxOrderModelTwo));
                LoadingDialog.hideLoading();
                // The flag is set right after the step is posted, so it does not wait for that
                // step to run.
                webFragment.canSubmitPay = true;
                Log.e("ContentValues", "创建订单" + result);
                return;
            case 1:
                CreateZhiFuBaoOrderModelTwo createZhiFuBaoOrderModelTwo = (CreateZhiFuBaoOrderModelTwo) new Gson().fromJson(result, CreateZhiFuBaoOrderModelTwo.class);
                WebViewFragment2 webFragment2 = this.fragment;
                webFragment2.getClass();
                try {
                    // The try covers only creating and starting the thread; exceptions thrown
                    // inside the step on that thread are not caught here.
                    new Thread(new app.task.ScreenStep(15, webFragment2, createZhiFuBaoOrderModelTwo)).start();
                } catch (Exception e) {
                    webFragment2.reportError("zhiFuBaoCreateOrderPayTwo:解析支付参数失败" + "tryCatch" + e.getMessage());
                }
                Log.e("ContentValues", "创建支付宝订单" + result);
                LoadingDialog.hideLoading();
                webFragment2.canSubmitPay = true;
                return;
            case 2:
                Log.e("完成任务", result);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        switch (this.mode) {
            case 0:
                LoadingDialog.hideLoading();
                // Failure resets the same flag as success does, so a failed request does not block
                // a later payment attempt.
                this.fragment.canSubmitPay = true;
                Log.e("ContentValues", "创建订单" + e.getMessage(), e);
                this.fragment.reportError("createWxPayOrderTwo:接口failure" + e.getMessage());
                return;
            case 1:
                Log.e("ContentValues", "创建订单" + e.getMessage(), e);
                LoadingDialog.hideLoading();
                this.fragment.canSubmitPay = true;
                this.fragment.reportError("createZhiFuBaoPayOrderTwo:接口failure" + e.getMessage());
                return;
            case 2:
                // Mode 2 neither touches the dialog nor the flag; its failure is only logged under
                // the tag 完成任务.
                app.util.ErrorLog.log(e, new StringBuilder("Error123: "), "完成任务", e);
                return;
            default:
                return;
        }
    }
}
