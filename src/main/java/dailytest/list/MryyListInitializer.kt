/*
 * Sets up the fragment's recycler view once the data list arrives. It installs a vertical linear
 * layout and a new adapter over a copy of the list. The fragment is registered as the item click
 * listener and as the listener for the praise icon. The adapter is stored on the fragment before
 * the recycler view is given it.
 */
package dailytest.list

import androidx.recyclerview.widget.LinearLayoutManager
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.module_daily_test_content.R
import com.selberen.module_daily_test_content.ui.adapter.MryyListAdapter
import com.selberen.module_daily_test_content.ui.fragment.mryy_list.MryyListFragment
import kotlin.jvm.internal.Lambda

class MryyListInitializer(
    val fragment: MryyListFragment
) : Lambda<Unit>(1), (List<MryyBean.DataBean>?) -> Unit {
    override fun invoke(dataList: List<MryyBean.DataBean>?) {
        // A null list throws here; the copy keeps the adapter's list apart from the caller's list.
        val list = ArrayList(dataList!!)
        fragment.binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            //设置适配器
            val listAdapter = MryyListAdapter(R.layout.dtc_item_mryy, list).apply {
                addChildClickViewIds(R.id.dtc_iv_praise_icon)
            }
            fragment.mryyListAdapter = listAdapter
            listAdapter.setOnItemClickListener(fragment)
            fragment.mryyListAdapter!!.setOnItemChildClickListener(fragment)
            adapter = fragment.mryyListAdapter
        }
    }
}
