/*
 * Marks one list item as praised and increments its count. It then updates the visible row's count
 * label and icon directly instead of asking the adapter to rebind that row.
 */
package dailytest.list

import android.widget.ImageView
import android.widget.TextView
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.module_daily_test_content.R
import com.selberen.module_daily_test_content.ui.fragment.mryy_list.MryyListFragment
import kotlin.jvm.internal.Lambda

class PraiseClickAction(
    val dataBean: MryyBean.DataBean,
    val fragment: MryyListFragment,
    val position: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        dataBean.isPraise = true
        dataBean.praiseNum += 1
        val adapter = fragment.mryyListAdapter!!
        val praiseNum = dataBean.praiseNum
        val praiseNumView = adapter.getViewByPosition(position, R.id.dtc_tv_praise_num) as TextView
        val praiseImgView = adapter.getViewByPosition(position, R.id.dtc_iv_praise_icon) as ImageView
        // Example: a praiseNum of 4 becomes 5, and the count label shows "5".
        praiseNumView.text = praiseNum.toString()
        praiseImgView.setImageResource(R.mipmap.dtc_ic_mryy_praise_done)
    }
}
