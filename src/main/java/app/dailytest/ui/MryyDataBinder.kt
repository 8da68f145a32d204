/*
 * Pushes one daily-quote record into the activity's views: a non-null record loads the thumbnail
 * when an image address is present and fills the content and note text, while a null record leaves
 * the screen unchanged.
 */
package app.dailytest.ui

import com.bumptech.glide.Glide
import imageload.ApiErrorListener
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.module_daily_test_content.databinding.DtcActivityMryyBinding
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyActivity

/** 每日一言数据 → UI 绑定。 */
class MryyDataBinder(@JvmField val activity: MryyActivity
) : (MryyBean.DataBean?) -> Unit {

    override fun invoke(data: MryyBean.DataBean?) {
        data?.let { it ->
            val iv = (activity.binding as DtcActivityMryyBinding).dtcIvThumb
            val picture2 = it.picture2
            // 仅在有图片地址时加载缩略图
            if (!picture2.isNullOrBlank()) {
                Glide.with(iv.context)
                    .load(picture2)
                    .transform(ApiErrorListener.IMAGE_TRANSFORM)
                    .dontAnimate()
                    .into(iv)
            }

            (activity.binding as DtcActivityMryyBinding).dtcTvContent.text = it.content
            (activity.binding as DtcActivityMryyBinding).dtcTvNote.text    = it.note
        }
    }
}
