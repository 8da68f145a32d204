/*
 * Fills each recycled daily-saying row. The praise icon is chosen by isPraise, the praise count is
 * shown as text, and the share image is loaded with Glide using SHARE_IMAGE_TRANSFORM.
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
import com.selberen.library_business.bean.tools.MryyBean;
import com.selberen.module_daily_test_content.R;

import java.util.List;

@StabilityInferred(parameters = 1)
public final class MryyListAdapter extends BaseQuickAdapter<MryyBean.DataBean, BaseViewHolder> {

    public MryyListAdapter(int layoutResId, List<MryyBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MryyBean.DataBean item) {
        ImageView imageView = holder.getView(R.id.dtc_iv_icon);
        TextView numView = holder.getView(R.id.dtc_tv_praise_num);
        ImageView praiseView = holder.getView(R.id.dtc_iv_praise_icon);
        // Both branches set an image, so a recycled row never keeps the previous item's praise
        // icon.
        if (item.isPraise()) {
            praiseView.setImageResource(R.mipmap.dtc_ic_mryy_praise_done);
        } else {
            praiseView.setImageResource(R.mipmap.dtc_ic_mryy_praise_none);
        }
        // String.valueOf turns the count into text before it is shown.
        numView.setText(String.valueOf(item.getPraiseNum()));
        String fenxiangImg = item.getFenxiangImg();
        Transformation<Bitmap> transform = ApiErrorListener.SHARE_IMAGE_TRANSFORM;
        // The share image loads only when getFenxiangImg is non-empty; otherwise the view keeps
        // its current drawable.
        if (fenxiangImg != null && !TextUtils.isEmpty(fenxiangImg)) {
            Glide.with(imageView.getContext()).load(fenxiangImg).transform(transform)
                    .dontAnimate().into(imageView);
        }
    }

}
