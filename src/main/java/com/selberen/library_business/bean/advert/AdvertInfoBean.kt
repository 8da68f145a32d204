/*
 * Holds advert settings: the platform type for regular and cover adverts, a timeout, an idle-time
 * preload flag, cover strings and per-platform code id lists. The defaults leave both types
 * disabled, with every list empty.
 */
package com.selberen.library_business.bean.advert

/**
 * 广告信息
 */
data class AdvertInfoBean(
    //平台类型，取值见 ADVERT_TYPE_*
    var type: Int = ADVERT_TYPE_DIS_ENABLED,
    var type2: Int = -1,
    var cover_type: Int = ADVERT_TYPE_DIS_ENABLED,
    var cover_type2: Int = -1,

    val timeout: Int = 10,
    //闲时预加载
    val preload: Boolean = false,
    val circle_cover: List<String> = listOf(),
    val code_ids: CodeIdsBean = CodeIdsBean(
        listOf(),
        listOf(),
        listOf(),
    ),
) {

    /**
     * Keeps one list of code entries per platform, named after the CSJ, GDT and KS type constants.
     */
    data class CodeIdsBean(
        val csj: List<CodeInfoBean>,
        val gdt: List<CodeInfoBean>,
        val ks: List<CodeInfoBean>,
    ) {
        data class CodeInfoBean(
            val id: String,
            val enabled: Boolean,
            val ar: Float,
        )
    }

    companion object {
        //禁用
        const val ADVERT_TYPE_DIS_ENABLED = 0

        /**
         * Platform values run from 1 to 3, and 0 disables adverts; type2 and cover_type2 default
         * to -1, which matches no constant.
         */
        const val ADVERT_TYPE_CSJ = 1

        const val ADVERT_TYPE_GDT = 2

        const val ADVERT_TYPE_KS = 3
    }
}
