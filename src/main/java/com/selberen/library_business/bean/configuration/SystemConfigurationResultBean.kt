/*
 * Holds system configuration values as an immutable data class extending BaseBean.
 */
package com.selberen.library_business.bean.configuration

import com.selberen.library_network.bean.BaseBean

data class SystemConfigurationResultBean(
    val advertState: Boolean,
    val userProtocol: String,
    val privacyPolicy: String,
    val vipProtocol: String,
    val appVersion: AppVersionBean?,
    val customerService: String,
    val wxShareBean: WxShareBean?,
    val appQRCode: String
) : BaseBean()
