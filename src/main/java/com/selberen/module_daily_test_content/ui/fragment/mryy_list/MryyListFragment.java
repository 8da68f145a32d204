/*
 * Shows the Mryy list held by the view model, lets a row's praise icon send a praise request, and
 * opens MryyActivity for a tapped row. onInitView calls getMryyList_2, and onInitData observes the
 * view model's list with an MryyListInitializer bound to this fragment. Both click handlers read
 * the current list value by adapter position, so rows must match list order. The fragment listens
 * on the default EventBus from view creation until onDestroy, and a ScrollToTopEvent scrolls the
 * bound RecyclerView to row 0.
 */
package com.selberen.module_daily_test_content.ui.fragment.mryy_list;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import coordinator.ScrollToTopEvent;
import coordinator.CollapseEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selberen.library_base.mvvm.base.BaseMvvmFragment;
import com.selberen.library_business.bean.tools.MryyBean;
import com.selberen.module_daily_test_content.R;
import com.selberen.module_daily_test_content.databinding.DtcFragMryyListBinding;
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyActivity;
import com.selberen.module_daily_test_content.ui.adapter.MryyListAdapter;

import dailytest.list.MryyListInitializer;
import dailytest.list.PraiseClickAction;


@Route(path = "/dtb/MryyListFragment")
public final class MryyListFragment extends BaseMvvmFragment<MryyListViewModel, DtcFragMryyListBinding>
        implements OnItemClickListener, OnItemChildClickListener {

    public MryyListAdapter mryyListAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.dtc_frag_mryy_list;
    }

    @Override
    public void onInitView() {
        getViewModel().getMryyList_2();
    }

    @Override
    public void onInitData() {
        // 17 selects the wrapper's dispatch case
        getViewModel().getMryyList().observe(this, new MryyListInitializer(this)::invoke);
    }

    @Override
    public void onFragmentViewReady(Bundle savedInstanceState) {
        // The isRegistered check prevents a second registration of the same instance, which
        // EventBus rejects, when the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public boolean needsStateLayout() {
        // Opts this screen into the base fragment's state layout; DailyTestListFragment does not
        // override this method.
        return true;
    }

    @Subscribe
    public void onCoordinatorCollapse(CollapseEvent event) {
        // Not implemented; always throws.
        throw null;
    }

    @Subscribe
    public void onCoordinatorScrollToTop(ScrollToTopEvent event) {
        getBinding().recyclerView.scrollToPosition(0);

        // Nested scrolling is turned on only when it is off, so after the jump the list can hand
        // nested scrolls to its parent again.
        if (!getBinding().recyclerView.isNestedScrollingEnabled())
            getBinding().recyclerView.setNestedScrollingEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the praise icon inside a row responds; clicks on any other child view do nothing.
        if (view.getId() == R.id.dtc_iv_praise_icon) {
            // An empty list leaves nothing to index, so the click is dropped before get(position)
            // runs.
            if (getViewModel().getMryyList().getValue().isEmpty()) return;
            MryyBean.DataBean item = getViewModel().getMryyList().getValue().get(position);

            // An item that is already praised sends no request, so tapping it again changes
            // nothing.
            if (item.isPraise()) return;
            // Sends the item's id, along with a PraiseClickAction built from the item, this
            // fragment and the row position.
            getViewModel().praiseMryy(item.getId(), new PraiseClickAction(item, this, position));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MryyBean.DataBean item = getViewModel().getMryyList().getValue().get(position);

        Intent intent = new Intent(requireContext(), MryyActivity.class);
        // Only the item's dateline is passed, under the key date; tapping row 0, for example,
        // opens MryyActivity with the first item's dateline.
        intent.putExtra("date", item.getDateline());

        startActivity(intent);
    }
}
