package wxpay

/**
 * WeChat app-pay parameters of a created order, as the server sends them; they fill a
 * com.tencent.mm.opensdk.modelpay.PayReq one to one.
 */
data class WxPayBean(
    val appid: String,
    val partnerId: String,
    val prepayId: String,
    val packageVal: String,
    val nonceStr: String,
    val timestamp: String,
    val sign: String,
)
