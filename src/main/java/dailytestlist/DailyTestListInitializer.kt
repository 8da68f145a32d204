package dailytestlist

import androidx.recyclerview.widget.LinearLayoutManager
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.module_daily_test_content.ui.adapter.DailyTestListAdapter
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListFragment
import com.nordevex.mbtirgtest.R

/** Fills the daily-test list page with the loaded tests (see dailytest.list.MryyListInitializer). */
class DailyTestListInitializer(val fragment: DailyTestListFragment) : (List<DailyTestBean.DataBean>?) -> Unit {
    override fun invoke(dataList: List<DailyTestBean.DataBean>?) {
        fragment.binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            val listAdapter = DailyTestListAdapter(R.layout.dtc_item_daily_test, ArrayList(dataList!!))
            fragment.dailyTestListAdapter = listAdapter
            listAdapter.setOnItemClickListener(fragment)
            adapter = listAdapter
        }
    }
}
