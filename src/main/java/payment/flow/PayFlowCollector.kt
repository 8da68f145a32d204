package payment.flow

import android.os.Message
import com.alipay.sdk.app.PayTask
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.flow.FlowCollector
import wxpay.WxPayBean

/**
 * Handles each value of the pay screen's flows: case 0 a WeChat order (opens WeChat pay), case 1
 * an Alipay order string (runs PayTask off the main thread and hands its result map to the
 * activity's callbackHandler as message 1), case 2 the paying flag (loading dialog on or off).
 */
class PayFlowCollector(
    val activity: BaseComposeCommonPayActivity<*>,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The flow starts with null; only a created order opens WeChat.
                val bean = value as WxPayBean? ?: return
                val req = PayReq()
                req.appId = bean.appid
                req.partnerId = bean.partnerId
                req.prepayId = bean.prepayId
                req.packageValue = bean.packageVal
                req.nonceStr = bean.nonceStr
                req.timeStamp = bean.timestamp
                req.sign = bean.sign
                // The API is created and registered with the order's own appid on every order,
                // before the request is sent.
                val api = WXAPIFactory.createWXAPI(activity, bean.appid)
                api.registerApp(bean.appid)
                api.sendReq(req)
            }

            1 -> {
                // Any non-String value throws ClassCastException. An empty string means no order
                // yet, so nothing runs.
                val orderInfo = value as String
                if (orderInfo.isEmpty()) return
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread.
                Thread {
                    val result = PayTask(activity).payV2(orderInfo, true)
                    // The result map is the message's obj, with what = 1, and it is handled on
                    // callbackHandler's own thread.
                    activity.callbackHandler.sendMessage(Message.obtain(activity.callbackHandler, 1, result))
                }.start()
            }

            else -> activity.handleLoadingDialogState(value as Boolean)
        }
    }
}
