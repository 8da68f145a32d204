/*
 * Binds ClassifyAllListModel items into item_classify_recycle rows for a RecyclerView. Each bind
 * fills the title, introduction, seen count and rounded image from the item. It also looks up a
 * price by matching the item's version against the shared GlobalState.historyList of TestH5Url
 * entries. Clicks on the row's container go to a PositionClickListener built with this adapter,
 * the position and the number 1.
 */
package com.nordevex.mbtirgtest.ui.adapter;

import ListListeners.ItemClickListener;
import ListListeners.PositionClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.state.GlobalState;

import com.bumptech.glide.SdkUtils;
import app.util.ImageLoader;
import com.nordevex.mbtirgtest.model.ClassifyAllListModel;
import com.nordevex.mbtirgtest.model.TestH5Url;

import java.util.ArrayList;
import java.util.List;
import com.nordevex.mbtirgtest.R;

public class ClassifyAllDataAdapter extends RecyclerView.Adapter {

    /**
     * Elements are cast to ClassifyAllListModel at bind time, so every element must be of that
     * type or binding throws ClassCastException.
     */
    public final List items;
    public final ItemClickListener clickListener;

    public ClassifyAllDataAdapter(ArrayList items, ItemClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView introduce;
        public final TextView price;
        public final TextView seenCount;
        public final TextView title;
        public final FrameLayout container;

        /**
         * Looks up the row's views once per inflated layout, so each later bind reuses them
         * without calling findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
            container = view.findViewById(R.id.fl_container);
            title = view.findViewById(R.id.tv_title);
            introduce = view.findViewById(R.id.tv_intro);
            seenCount = view.findViewById(R.id.tv_num);
            price = view.findViewById(R.id.tv_price);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // The title and introduction are set only when non-null; with null, the view keeps
        // whatever text it already held.
        if (((ClassifyAllListModel) items.get(position)).getTitle() != null) {
            holder.title.setText(((ClassifyAllListModel) items.get(position)).getTitle());
        }

        if (((ClassifyAllListModel) items.get(position)).getIntroduceInfo() != null) {
            holder.introduce.setText(((ClassifyAllListModel) items.get(position)).getIntroduceInfo());
        }


        // 显示与该测试版本对应的价格
        holder.price.setText("");
        // The price text was just cleared, so a recycled row shows no price when nothing matches.
        // The loop scans the whole history and the last matching entry with a non-empty price
        // wins: with matches priced "9.9" then "", the row shows "9.9".
        for (int m = 0; m < GlobalState.historyList.size(); m++) {
            if (((TestH5Url) GlobalState.historyList.get(m)).getVersion().equals(((ClassifyAllListModel) items.get(position)).getVersion())) {
                if (((TestH5Url) GlobalState.historyList.get(m)).getPrice() != null && !((TestH5Url) GlobalState.historyList.get(m)).getPrice().isEmpty()) {
                    holder.price.setText(((TestH5Url) GlobalState.historyList.get(m)).getPrice());
                }
            }
        }

        // A null seen count leaves that text untouched; otherwise the number is formatted by
        // SdkUtils.formatTenThousands and a fixed suffix is appended.
        Integer integer = ((ClassifyAllListModel) items.get(position)).getHaveSeen();
        if (integer != null) {
            int haveSeen = integer.intValue();
            String widgetNumber = SdkUtils.formatTenThousands(haveSeen);
            holder.seenCount.setText(widgetNumber + "人已测");
        }

        // Loads with rounding value 20; a null image URL starts no load, so the view keeps its
        // previous image.
        if (((ClassifyAllListModel) items.get(position)).getImg() != null) {
            ImageLoader.loadRounded(holder.itemView.getContext(), ((ClassifyAllListModel) items.get(position)).getImg(), holder.image, 20);
        }

        // A new listener is built on every bind so it carries the row's current position.
        PositionClickListener listener = new PositionClickListener(this, position, 1);
        holder.container.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_recycle, parent, false));
    }

}
