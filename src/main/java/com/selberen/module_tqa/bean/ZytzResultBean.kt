/*
 * Holds a network response whose payload is one record: an integer id plus ten text fields. It
 * extends BaseBean.
 */
package com.selberen.module_tqa.bean

import com.selberen.library_network.bean.BaseBean

/**
 * 描述：中医体质检测结果 解析
 */
data class ZytzResultBean(
    val data:DataBean
): BaseBean() {

    /**
     * Every property is a non-null Int or String, and being a data class gives it value-based
     * equals, hashCode and copy.
     */
    data class DataBean(
        val id:Int,
        val tizhi:String,
        val zongtitezheng:String,
        val xingti:String,
        val changjianbiaoxian:String,
        val xinlitezheng:String,
        val fabingqingxiang:String,
        val shiyingnengli:String,
        val yinshitiaojie:String,
        val yaoshantiaoli:String,
        val yundongjianshen:String
    )
}
