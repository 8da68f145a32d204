/*
 * Response wrapper whose data holds a list of MryyBean.DataBean records, extending BaseBean like
 * the other responses.
 */
package com.selberen.module_daily_test_content.bean

import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.library_network.bean.BaseBean

data class MryyListBean(
    val data: DataBean
) : BaseBean() {
    data class DataBean(
        val records: List<MryyBean.DataBean>,
    )
}
