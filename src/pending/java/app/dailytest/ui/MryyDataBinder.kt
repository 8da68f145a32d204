package app.dailytest.ui

import IxiIQnYrpz.tfL_2
import com.bumptech.glide.QZPzkOoV_2
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.module_daily_test_content.databinding.DtcActivityMryyBinding
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyActivity

/** 每日一言数据 → UI 绑定。 */
class MryyDataBinder(@JvmField val activity: MryyActivity
) : (MryyBean.DataBean?) -> Unit {

    /**
     * A null bean leaves every view unchanged, so old text and image stay on screen.
     */
    override fun invoke(data: MryyBean.DataBean?) {
        data?.let { it ->
            val iv = (activity.binding as DtcActivityMryyBinding).dtcIvThumb
            val picture2 = it.picture2
            // 仅在有图片地址时加载缩略图
            if (!picture2.isNullOrBlank()) {
                QZPzkOoV_2.idJSNwXc(iv.context)
                    .AaT(picture2)
                    .cDaNWBQKV(tfL_2.eNDeIiC)
                    .idJSNwXc()
                    .KhzjXiFsN(iv)
            }

            (activity.binding as DtcActivityMryyBinding).dtcTvContent.text = it.content
            (activity.binding as DtcActivityMryyBinding).dtcTvNote.text    = it.note
        }
    }
}
