/*
 * Models a response as nested immutable data classes: the outer bean extends BaseBean and wraps
 * one DataBean.
 */
package com.selberen.library_business.bean.almanac

import com.selberen.library_network.bean.BaseBean

/** 节气 */
data class SolarTermsBean(
    val data: DataBean
) : BaseBean() {

    /**
     * The NowBean and the ItemBean entries share name, time and jieqiid; only ItemBean adds pic.
     */
    data class DataBean(
        val song: String,
        val now: NowBean,
        val list: List<ItemBean>
    ) {

        data class NowBean(
            val name: String,
            val time: String,
            val jieqiid: Int
        )

        data class ItemBean(
            val name: String,
            val pic: String,
            val time: String,
            val jieqiid: Int
        )
    }
}
