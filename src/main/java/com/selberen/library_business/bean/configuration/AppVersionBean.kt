/*
 * Pairs the newest release's code, name, update notes, size and download address with the lowest
 * version code, each nested in its own data class.
 */
package com.selberen.library_business.bean.configuration

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Either part may be null, so callers must check each before reading its fields.
 */
data class AppVersionBean(
    val newestVersion: NewestVersionBean?,// 最新版本信息
    val lowestVersion: LowestVersionBean?,// 最低版本信息
) {

    /**
     * 最新版本信息
     */
    @StabilityInferred(parameters = 1)
    data class NewestVersionBean(
        val versionCode: Int,// 版本号
        val versionName: String,//版本名称
        val updateContent: String,// 更新内容
        val packageSize: String,// 包大小
        val downloadUrl: String,// 下载地址
    ) {

    }

    /**
     * 最低版本信息
     */
    @StabilityInferred(parameters = 1)
    data class LowestVersionBean(
        val versionCode: Int,// 版本号
    ) {

    }
}
