/*
 * Response for a created test order: the order id plus a reassignable WxPayBean.
 */
package com.selberen.module_tqa.bean

import com.selberen.library_network.bean.BaseBean
import wxpay.WxPayBean

data class CreateTestOrderWxBean(
    val data: DataBean
) : BaseBean() {
    data class DataBean(
        var wxPay: WxPayBean,
        val testOrderId: String
    )
}
