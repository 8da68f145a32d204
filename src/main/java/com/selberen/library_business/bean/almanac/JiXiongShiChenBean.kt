/*
 * Models a response as nested immutable data classes: the outer bean extends BaseBean and wraps
 * one DataBean, which holds twelve ShiChenBean entries made only of strings.
 */
package com.selberen.library_business.bean.almanac

import com.selberen.library_network.bean.BaseBean

/** 时辰择吉 */
data class JiXiongShiChenBean(
    val data: DataBean
) : BaseBean() {

    /**
     * All twelve entries are separate non-null properties rather than a list, so callers read each
     * one by name and cannot iterate over them.
     */
    data class DataBean(
        val chou: ShiChenBean,
        val shen: ShiChenBean,
        val zi: ShiChenBean,
        val hai: ShiChenBean,
        val si: ShiChenBean,
        val mao: ShiChenBean,
        val cheng: ShiChenBean,
        val wei: ShiChenBean,
        val xu: ShiChenBean,
        val wu: ShiChenBean,
        val you: ShiChenBean,
        val yin: ShiChenBean
    ) {

        /**
         * Every field is a non-null String.
         */
        data class ShiChenBean(
            /** 吉神 */
            val jishen: String,
            /** 吉凶 */
            val jixiong: String,
            val shizhu: String,
            /** 凶神 */
            val xiongshen: String,
            /** 时间 */
            val shijian: String,
            /** 时冲 */
            val shichong: String
        )

    }

}
