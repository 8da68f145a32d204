/*
 * Binds GetTestModel.DataBean items into item_main_recycle rows. Each bind writes the description
 * and its explanation, a rounded image, and a price found by version in GlobalState.historyList.
 * Row clicks go to a PositionClickListener built with this adapter, the position and the number 4.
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

import app.util.ImageLoader;
import com.nordevex.mbtirgtest.model.GetTestModel;
import com.nordevex.mbtirgtest.model.TestH5Url;

import java.util.ArrayList;
import java.util.List;
import com.nordevex.mbtirgtest.R;

public class MainTabAdapter extends RecyclerView.Adapter {

    public final List items;
    public final ItemClickListener clickListener;


    public MainTabAdapter(ArrayList items, ItemClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * Looks up the row's views once per inflated layout, so binding reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView explain;
        public final TextView title;
        public final FrameLayout container;
        public final TextView price;
        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            explain = view.findViewById(R.id.tv_intro);
            image = view.findViewById(R.id.iv_image);
            container = view.findViewById(R.id.fl_container);
            // The price goes into the view with id R.id.tv_num, the id that the other row layouts
            // here use for the seen count.
            price = view.findViewById(R.id.tv_num);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        String explainText;
        ViewHolder holder = (ViewHolder) viewHolder;



        // The description and explanation are written without a null check; TextView treats null
        // as empty text, so the view is cleared.
        String title = ((GetTestModel.DataBean) items.get(position)).getDescription();
        holder.title.setText(title);

        explainText = ((GetTestModel.DataBean) items.get(position)).getDescriptionExplain();
        holder.explain.setText(explainText);


        // 显示与该测试版本对应的价格
        holder.price.setText("");
        // The price was cleared just above, so a recycled row shows nothing when no entry matches.
        // Every history entry is checked, and the last match with a non-empty price sets the text:
        // matches priced "6" then "12" show "12".
        for (int m = 0; m < GlobalState.historyList.size(); m++) {
            if (((TestH5Url) GlobalState.historyList.get(m)).getVersion().equals(((GetTestModel.DataBean) items.get(position)).getVersion())) {
                if (((TestH5Url) GlobalState.historyList.get(m)).getPrice() != null && !((TestH5Url) GlobalState.historyList.get(m)).getPrice().isEmpty()) {
                    String price = ((TestH5Url) GlobalState.historyList.get(m)).getPrice();
                    holder.price.setText(price);
                }
            }
        }

        // The image is loaded with rounding value 20 on every bind.
        ImageLoader.loadRounded(holder.itemView.getContext(), ((GetTestModel.DataBean) items.get(position)).getImg(), holder.image, 20);

        // A new listener is built on each bind so it holds the row's current position.
        PositionClickListener listener = new PositionClickListener(this, position, 4);
        holder.container.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_recycle, parent, false));
    }

}
