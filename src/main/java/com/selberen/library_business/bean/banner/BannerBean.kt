/*
 * Banner list response whose base list bean is typed with DataBean, one entry per banner item.
 */
package com.selberen.library_business.bean.banner

import androidx.compose.runtime.internal.StabilityInferred
import com.selberen.library_network.bean.BaseListDataBean

@StabilityInferred(parameters = 1)
class BannerBean : BaseListDataBean<BannerBean.DataBean>() {
    /**
     * One banner item, which keeps tarUrl separate from url and holds sequence and display as
     * plain ints.
     */
    @StabilityInferred(parameters = 1)
    data class DataBean(
        val id: Int,
        val title: String,
        val url: String,
        val type: Int,
        val tarUrl: String,// 目标链接
        val sequence: Int,
        val display: Int,
    ) {
    }
}
