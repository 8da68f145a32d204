/*
 * Binds DailyTestModel.DataBean items into item_classify_self_recycle rows. Each bind writes the
 * title, a formatted seen count, a rounded image and a tag label, each only when the item's value
 * is non-null. Row clicks go to a PositionClickListener built with this adapter, the position and
 * the number 2. The constructor takes a ListHolder and stores it in a field of type ListProvider.
 */
package com.nordevex.mbtirgtest.ui.adapter;

import ListListeners.ListProvider;
import ListListeners.PositionClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.SdkUtils;
import app.util.ImageLoader;
import com.nordevex.mbtirgtest.model.DailyTestModel;

import java.util.ArrayList;
import java.util.List;

import lorviVan.ListHolder;
import com.nordevex.mbtirgtest.R;

public class DailyTestAdapter extends RecyclerView.Adapter {

    public final List items;
    public final ListProvider clickListener;

    /**
     * The assignment requires ListHolder to be assignable to ListProvider, the field's declared
     * type.
     */
    public DailyTestAdapter(ArrayList items, ListHolder clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView seenCount;
        public final TextView tag;
        public final TextView title;
        public final FrameLayout container;
        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
            container = view.findViewById(R.id.fl_container);
            title = view.findViewById(R.id.tv_title);
            TextView tips = view.findViewById(R.id.tv_intro);
            seenCount = view.findViewById(R.id.tv_num);
            tag = view.findViewById(R.id.tv_tag);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // Items are cast to DailyTestModel.DataBean on each access, so every element must be of
        // that type.
        if (((DailyTestModel.DataBean) items.get(position)).getTitle() != null) {
            holder.title.setText(((DailyTestModel.DataBean) items.get(position)).getTitle());
        }

        // A null seen count leaves the text as it was; otherwise the count is formatted by
        // SdkUtils.formatTenThousands and a fixed suffix is appended.
        Integer integer = ((DailyTestModel.DataBean) items.get(position)).getHaveSeen();
        if (integer != null) {
            int haveSeen = integer.intValue();
            String widgetNumber = SdkUtils.formatTenThousands(haveSeen);
            holder.seenCount.setText(widgetNumber + "人已测");
        }

        // The image loads with rounding value 20 only when the URL is non-null.
        if (((DailyTestModel.DataBean) items.get(position)).getImg() != null) {
            ImageLoader.loadRounded(holder.itemView.getContext(), ((DailyTestModel.DataBean) items.get(position)).getImg(), holder.image, 20);
        }

        // Only the two tag strings "自我" and "情感" are written, each as the same text; any other
        // tag, or null, leaves the tag view unchanged.
        if (((DailyTestModel.DataBean) items.get(position)).getTag() != null) {
            if (((DailyTestModel.DataBean) items.get(position)).getTag().equals("自我")) {
                holder.tag.setText("自我");
            } else if (((DailyTestModel.DataBean) items.get(position)).getTag().equals("情感")) {
                holder.tag.setText("情感");
            }
        }

        // The listener is rebuilt on every bind so it carries the row's current position.
        PositionClickListener listener = new PositionClickListener(this, position, 2);
        holder.container.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_self_recycle, parent, false));
    }

}
