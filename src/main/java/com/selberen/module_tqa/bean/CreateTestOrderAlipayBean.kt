/*
 * Response for a created test order: the order id plus an Alipay object holding only a body
 * string.
 */
package com.selberen.module_tqa.bean

import com.selberen.library_network.bean.BaseBean

data class CreateTestOrderAlipayBean(
    val data: DataBean
) : BaseBean() {
    data class DataBean(
        val aliPay: AlipayBean,
        val testOrderId: String,
    ) {
        data class AlipayBean(
            val body: String
        )
    }
}
