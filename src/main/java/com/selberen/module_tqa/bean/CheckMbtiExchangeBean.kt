/*
 * Response whose data is a list of records, each holding id, userId, a version string and a
 * number.
 */
package com.selberen.module_tqa.bean

import com.selberen.library_network.bean.BaseBean

data class CheckMbtiExchangeBean(
    val data: List<DataBean>
) : BaseBean() {
    data class DataBean(
        val id: Int,
        val userId: Int,
        val version: String,
        val number: Int,
    )
}
