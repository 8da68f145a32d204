/*
 * Response model extending BaseBean, where data holds a single item with its content, note,
 * several picture fields and a share image.
 */
package com.selberen.library_business.bean.tools

import com.selberen.library_network.bean.BaseBean

/**
 * 每日一言bean
 */
data class MryyBean(
    val data: DataBean
) : BaseBean() {
    /**
     * Only praiseNum and isPraise are var, so the praise count and state can be reassigned in
     * place after parsing.
     */
    data class DataBean(
        val id: Int,
        val content: String,
        val note: String,
        val picture: String,
        val picture2: String,
        val dateline: String,
        val fenxiangImg: String,
        val picture3: String,
        val picture4: String,
        var praiseNum: Int,
        var isPraise: Boolean,
    )
}
