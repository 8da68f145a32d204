/*
 * Models a list response whose entries each hold an id, a user id, a conf string and a type.
 */
package com.selberen.library_business.bean.user

import com.selberen.library_network.bean.BaseListDataBean

/**
 * Passing DataBean as the type argument makes it the entry type of BaseListDataBean.
 */
class UserCustomDataListBean : BaseListDataBean<UserCustomDataListBean.DataBean>() {

    //数据信息
    data class DataBean(
        val id: Int ,//主键
        val userId: Int,//用户ID
        val conf: String,//数据
        val type: Int//数据类型
    )
}
