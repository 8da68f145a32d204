/*
 * Upload-result bean: BaseBean plus one required DataBean.
 */
package com.selberen.library_business.bean.test

import com.selberen.library_network.bean.BaseBean

/**
 * 测试完成－上传结果bean
 */
data class TestRecordBean(
    val data: DataBean
) : BaseBean() {

    /**
     * Every field is a non-null val.
     */
    data class DataBean(
        val id: Int,
        val topicRecord: String,
        val version: String
    )
}
