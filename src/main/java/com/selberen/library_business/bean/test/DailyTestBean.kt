/*
 * Daily test list bean: the nested DataBean is the type argument given to BaseListDataBean.
 */
package com.selberen.library_business.bean.test

import com.selberen.library_network.bean.BaseListDataBean

/**
 * 每日一测bean
 */
class DailyTestBean : BaseListDataBean<DailyTestBean.DataBean>() {

    /**
     * One test entry; every field is a non-null val, so data class equality compares all of them.
     */
    data class DataBean(
        val id: Int,
        val title: String,
        val img: String,
        val introduce: String,
        val introduceInfo: String,
        val tag: String,
        val version: String,
        val sort: Int,
        val isShow: Boolean,
        val isFree: Boolean,
        val haveSeen: Int
    )
}
