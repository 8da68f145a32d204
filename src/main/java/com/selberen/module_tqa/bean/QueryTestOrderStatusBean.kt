/*
 * Extends BaseBean with one non-null data field that holds a test order's payment status.
 */
package com.selberen.module_tqa.bean

import com.selberen.library_network.bean.BaseBean

data class QueryTestOrderStatusBean(
    val data: DataBean
) : BaseBean() {
    /**
     * Order record: payStatus is an Int code and money is a Float.
     */
    data class DataBean(
        val id: Int,
        val payStatus: Int,
        val money: Float,
        val version: String,
        val channel: String,
        val packageName: String,
        val transactionId: String,
        val createTime: String
    )
}
