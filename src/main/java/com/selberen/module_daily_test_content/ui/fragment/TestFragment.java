/*
 * Shows the integers 0 to 99 in a vertical RecyclerView and jumps back to the top when a
 * ScrollToTopEvent arrives on the default EventBus. onFragmentViewReady builds the list and
 * registers the fragment as a subscriber, and onDestroy unregisters it, so events are handled only
 * between those two calls.
 */
package com.selberen.module_daily_test_content.ui.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coordinator.CollapseEvent;
import coordinator.ScrollToTopEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selberen.library_base.base.BaseFragment;
import com.selberen.module_daily_test_content.R;
import com.selberen.module_daily_test_content.ui.adapter.TestListAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/dtb/TestFragment")
public final class TestFragment extends BaseFragment {

    /**
     * Set in onFragmentViewReady before registration, so the scroll handler always finds the view
     * already assigned.
     */
    public RecyclerView mRcv;

    @Override
    public int getLayoutResId() {
        return R.layout.dtc_frag_test;
    }

    @Override
    public void onFragmentViewReady(Bundle savedInstanceState) {
        mRcv = getRootView().findViewById(R.id.rv_test_content);

        List<Integer> datas = new ArrayList<>();
        // The loop adds 100 entries, from 0 to 99, one per row.
        for (int i = 0; i < 100; i++) datas.add(i);

        mRcv.setLayoutManager(new LinearLayoutManager(mRcv.getContext()));
        mRcv.setAdapter(new TestListAdapter(R.layout.dtc_rv_item_test, datas));

        // Registration happens once the view exists, so scroll events can reach mRcv; the matching
        // unregister is in onDestroy, so a recreated view keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCoordinatorScrollToTop(ScrollToTopEvent event) {
        mRcv.scrollToPosition(0);

        // Nested scrolling is switched on only when it is off, so after the jump to row 0 the list
        // can again pass nested scrolls to its parent.
        if (!mRcv.isNestedScrollingEnabled())
            mRcv.setNestedScrollingEnabled(true);
    }

    @Subscribe
    public void onCoordinatorCollapse(CollapseEvent event) {
        // Not implemented; always throws.
        throw null;
    }
}
