/*
 * Test spend list bean: the nested DataBean is the type argument given to BaseListDataBean.
 */
package com.selberen.library_business.bean.test

import com.selberen.library_network.bean.BaseListDataBean

/**
 * 测试花费bean
 */
class TestSpendBean : BaseListDataBean<TestSpendBean.DataBean>() {

    /**
     * Money amounts are Float and gold and counts are Int, all held in immutable vals.
     */
    data class DataBean(
        val id: Int,
        val gold: Int,
        val version: String,
        val stage: Int,
        val money: Float,
        val moneyDetainmentOne: Float,
        val haveSeen: Int,
        val purchaseNumber: Int
    )
}
