/*
 * Parameterizes the network library's BaseListDataBean with DataBean, the record type for daily
 * test results.
 */
package com.selberen.module_tqa.bean

import com.selberen.library_network.bean.BaseListDataBean

class DailyTestResultBean : BaseListDataBean<DailyTestResultBean.DataBean>() {
    /**
     * One result entry; every property is non-nullable.
     */
    data class DataBean(
        val id: Int,
        val resType: String,
        val title: String,
        val field: String,
        val `value`: String,
        val version: String
    )
}
