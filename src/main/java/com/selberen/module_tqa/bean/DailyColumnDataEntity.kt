package com.selberen.module_tqa.bean

import com.selberen.library_network.bean.BaseBean

/**
 * The daily-test column list shown in each tab of the daily-test screen.
 */
data class DailyColumnDataEntity(
    val data: List<DailyTestInfo>
) : BaseBean() {
    data class DailyTestInfo(
        val id: Int,
        val version_id: Int,
        val is_free: Boolean,
        val ejab_test_name: String,
        val remark: String,
    )
}
