/*
 * Response model extending BaseBean, where data wraps a list of history entries, each dated by
 * separate year, month and day numbers.
 */
package com.selberen.library_business.bean.tools

import com.selberen.library_network.bean.BaseBean

/**
 * 历史上的今天信息
 */
data class HistoryTodayBean(
    val data: DataBean
) : BaseBean() {
    data class DataBean(
        val list: List<HistoryBean>
    ) {
        /**
         * One entry, pairing an image and title with its content text.
         */
        data class HistoryBean(
            val img: String,
            val month: Int,
            val year: Int,
            val title: String,
            val day: Int,
            val content: String
        )
    }
}
