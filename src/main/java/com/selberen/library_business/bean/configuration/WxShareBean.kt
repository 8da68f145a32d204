/*
 * Holds an on/off flag plus url, title and desc as immutable values.
 */
package com.selberen.library_business.bean.configuration

data class WxShareBean(
    val enabled: Boolean,
    val url: String,
    val title: String,
    val desc: String
)
