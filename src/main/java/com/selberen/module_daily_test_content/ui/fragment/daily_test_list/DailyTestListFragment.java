/*
 * Shows the daily test list held by the view model and opens a tip screen for a tapped item.
 * onInitView calls getDailyTestList_2 on the view model, onInitData observes that view model's
 * list with a DailyTestListInitializer bound to this fragment, and item clicks read the current
 * value of the same list by position. The fragment subscribes to the default EventBus once its
 * view is ready and unsubscribes in onDestroy; a ScrollToTopEvent scrolls the bound RecyclerView
 * to row 0.
 */
package com.selberen.module_daily_test_content.ui.fragment.daily_test_list;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dailytestlist.DailyTestListInitializer;

import android.os.Bundle;
import android.view.View;

import coordinator.CollapseEvent;
import coordinator.ScrollToTopEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selberen.library_base.mvvm.base.BaseMvvmFragment;
import com.selberen.library_business.bean.test.DailyTestBean;
import com.selberen.module_daily_test_content.R;
import com.selberen.module_daily_test_content.databinding.DtcFragDailyTestListBinding;
import com.selberen.module_daily_test_content.ui.adapter.DailyTestListAdapter;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/dtb/DailyTestListFragment")
public final class DailyTestListFragment extends BaseMvvmFragment<DailyTestListViewModel, DtcFragDailyTestListBinding> implements OnItemClickListener {

    public DailyTestListAdapter dailyTestListAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.dtc_frag_daily_test_list;
    }

    @Override
    public void onInitView() {
        getViewModel().getDailyTestList_2();
    }

    @Override
    public void onInitData() {
        // 16 selects the wrapper's dispatch case
        getViewModel().getDailyTestList().observe(this, new DailyTestListInitializer(this)::invoke);
    }

    @Override
    public void onFragmentViewReady(Bundle savedInstanceState) {
        // The isRegistered check matters because EventBus rejects a second registration of the
        // same subscriber, which could happen if the view is rebuilt while this instance lives on.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onCoordinatorScrollToTop(ScrollToTopEvent event) {
        getBinding().recyclerView.scrollToPosition(0);

        // Nested scrolling is re-enabled only when it is off, so the list can pass nested scrolls
        // to its parent again after the jump.
        if (!getBinding().recyclerView.isNestedScrollingEnabled())
            getBinding().recyclerView.setNestedScrollingEnabled(true);
    }

    @Subscribe
    public void onCoordinatorCollapse(CollapseEvent event) {
        // Not implemented; always throws.
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter position indexes straight into the observed list, so rows and list entries
        // must stay in the same order; tapping the third row, for example, reads element 2.
        DailyTestBean.DataBean item = getViewModel().getDailyTestList().getValue().get(position);

        // The item's haveSeen count travels under the key test_count, while title, version and img
        // keep their own names as title, version and image.
        ARouter.getInstance().build("/tqa/DailyTestTipActivity")
                .withString("title", item.getTitle())
                .withString("version", item.getVersion())
                .withInt("test_count", item.getHaveSeen())
                .withString("image", item.getImg())
                .navigation();
    }
}
