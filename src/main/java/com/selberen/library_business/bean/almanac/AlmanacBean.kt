/*
 * Wraps one almanac entry in a BaseBean response, with every entry field held in the nested data
 * object.
 */
package com.selberen.library_business.bean.almanac

import com.selberen.library_network.bean.BaseBean

/**
 * 老黄历
 */
data class AlmanacBean(
    val data: DataBean
): BaseBean() {

    /**
     * All fourteen fields are non-null strings without defaults, so each one must be supplied when
     * this is built in code.
     */
    data class DataBean(
        val wxcy: String,
        val ganzhi: String,
        val gongli: String,
        val shengxiao: String,
        val yi: String,
        val nongli: String,
        val ji: String,
        val chongsha: String,
        val pzbj: String,
        val xsyj: String,
        val nayin: String,
        val tszf: String,
        val jsyq: String,
        val zhishen: String,
    )
}
