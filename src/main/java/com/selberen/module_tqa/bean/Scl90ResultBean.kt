/*
 * Result model holding one DataBean, which combines a ZongFenBean of three strings, four beans of
 * identical shape that each pair a Float and an Int with a ValueBean, and a list of
 * ChangJianWenTiBean entries that add title and field strings to that same shape.
 */
package com.selberen.module_tqa.bean

import com.selberen.library_network.bean.BaseBean

data class Scl90ResultBean(
    val data: DataBean
) : BaseBean() {
    data class DataBean(
        val zongfen: ZongFenBean,
        val zhuangtaibuliang: ZhuangTaiBuLiangBean,
        val xintaishiheng: XinTaiShiHengBean,
        val guanxishitiao: GuanXiShiTiaoBean,
        val renzhishousun: RenZhiShouSunBean,
        val changjianwentiDtoList: List<ChangJianWenTiBean>
    ) {
        /**
         * Unlike its sibling beans, this one carries only strings, with no numbers and no
         * ValueBean.
         */
        data class ZongFenBean(
            val zhuangtai: String,
            val shuoming: String,
            val pinggujianyi: String
        )

        data class ZhuangTaiBuLiangBean(
            val danxiangjunfen: Float,
            val zongdefen: Int,
            val value: ValueBean
        )

        data class XinTaiShiHengBean(
            val danxiangjunfen: Float,
            val zongdefen: Int,
            val value: ValueBean
        )

        data class GuanXiShiTiaoBean(
            val danxiangjunfen: Float,
            val zongdefen: Int,
            val value: ValueBean
        )

        data class RenZhiShouSunBean(
            val danxiangjunfen: Float,
            val zongdefen: Int,
            val value: ValueBean
        )

        /**
         * Has the same numeric and ValueBean fields as the four single beans, plus title and
         * field, so each list entry names itself.
         */
        data class ChangJianWenTiBean(
            val danxiangjunfen: Float,
            val zongdefen: Int,
            val title: String,
            val field: String,
            val value: ValueBean
        )

        /**
         * Every bean that has numbers reuses this four-string type.
         */
        data class ValueBean(
            val zhuangtai: String,
            val wenan: String,
            val fenxi: String,
            val jianyi: String
        )
    }
}
