/*
 * Fills each recycled daily-test row with the entry's title, a "N人已测过" (N people have taken it)
 * line built from getHaveSeen, and an icon. Glide loads the icon with the shared IMAGE_TRANSFORM,
 * and only when the entry has an image URL.
 */
package com.selberen.module_daily_test_content.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.load.Transformation;
import imageload.ApiErrorListener;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selberen.library_business.bean.test.DailyTestBean;
import com.selberen.module_daily_test_content.R;

import java.util.List;

@StabilityInferred(parameters = 1)
public final class DailyTestListAdapter extends BaseQuickAdapter<DailyTestBean.DataBean, BaseViewHolder> {

    public DailyTestListAdapter(int layoutResId, List<DailyTestBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyTestBean.DataBean item) {
        ImageView imageView = holder.getView(R.id.dtc_iv_icon);
        TextView titleView = holder.getView(R.id.dtc_tv_title);
        TextView personNumView = holder.getView(R.id.dtc_tv_person_num);

        titleView.setText(item.getTitle());
        // The count is concatenated as is, so 12 shows as "12人已测过".
        personNumView.setText(item.getHaveSeen() + "人已测过");
        String img = item.getImg();
        Transformation<Bitmap> transform = ApiErrorListener.IMAGE_TRANSFORM;
        // With no image URL the load is skipped, so the ImageView keeps whatever drawable the
        // recycled row already had.
        if (img != null && !TextUtils.isEmpty(img)) {
            // dontAnimate turns off any transition when a row's icon is loaded or reloaded.
            Glide.with(imageView.getContext()).load(img).transform(transform)
                    .dontAnimate().into(imageView);
        }
    }

}
