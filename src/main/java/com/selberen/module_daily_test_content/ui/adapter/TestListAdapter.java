/*
 * Adapter over a list of Integer items that inflates the given row layout, while its empty convert
 * binds nothing, so each row shows only the layout's static content.
 */
package com.selberen.module_daily_test_content.ui.adapter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

@StabilityInferred(parameters = 1)
public final class TestListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public TestListAdapter(int layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {

    }

}
