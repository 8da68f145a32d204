package com.selberen.library_business.bean.configuration

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.selberen.library_network.bean.BaseBean

/**
 * 系统配置实体类
 */
@StabilityInferred(parameters = 0)
data class SystemConfigurationBean(
    val data: DataBean,
) : BaseBean() {

    /**
     * 数据实体类
     */
    @StabilityInferred(parameters = 0)
    data class DataBean(
        val systemControl: List<SystemControlBean>,
    ) {

        /**
         * 系统配置实体类
         */
        @StabilityInferred(parameters = 1)
        data class SystemControlBean(
            val id: Int,
            val type: Int,
            val channel: String,// 渠道
            @SerializedName("versions")
            val version: String,// 版本
            val packageName: String,// 应用包名
            val configuration: String,// 配置文本
        )

    }
}
