/*
 * Shows TextRange entries as navigation cells, each with an icon and a label, and keeps one
 * selected index that picks each cell's icon resource and text color. selectItem moves that index,
 * rebinds the old and new cells and reports the new index to the MultiCallback listener. Repeat
 * taps on the selected cell are counted per position and open a FiveTapDialog on the fifth. Cell
 * clicks go to a PositionClickListener built with this adapter, the position and 3.
 */
package com.nordevex.mbtirgtest.ui.adapter;

import app.text.TextRange;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.handler.MultiCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.mbtirgtest.base.BaseAdapter;
import com.nordevex.mbtirgtest.base.BaseHolder;

import java.util.ArrayList;
import java.util.HashMap;

import dialog.FiveTapDialog;
import com.nordevex.mbtirgtest.R;

public class MainNavigationAdapter extends BaseAdapter {

    public final ArrayList items = new ArrayList();
    public MultiCallback listener;
    public RecyclerView recyclerView;
    public Context context;
    /**
     * The value -1 means no cell is selected, so the first selectItem call with any non-negative
     * position takes the selection path.
     */
    public int selectedIndex = -1;
    /**
     * Maps a position to its run of repeat taps; the count returns to 0 when that position is
     * newly selected or reaches five.
     */
    public final HashMap clickCounts = new HashMap();

    public final void selectItem(int position) {
        Integer integer = 0;
        // 重复点击当前选中项时计数，满五次弹出对话框
        if (this.selectedIndex == position) {
            // Tapping the selected cell five times gives counts 1 through 5; the fifth tap shows
            // the dialog and resets the count to 0, so a tenth tap shows it again. Exceptions are
            // logged and dropped, and the method returns without changing the selection.
            try {
                int count = ((Integer) this.clickCounts.getOrDefault(position, integer)).intValue() + 1;
                this.clickCounts.put(position, count);
                if (count == 5) {
                    new FiveTapDialog(this.context).show();
                    Log.d("显示弹窗", "点击了五下");
                    this.clickCounts.put(position, integer);
                }
            } catch (Exception warnDialogEvent) {
                Log.d("显示弹窗", "" + warnDialogEvent);
            }
            return;
        }

        int preSelectedIndex = this.selectedIndex;

        this.selectedIndex = position;

        // Both the old and the new cells are rebound, so each picks up its icon and color for its
        // new state.
        if (preSelectedIndex >= 0 && preSelectedIndex < this.items.size()) {
            notifyItemChanged(preSelectedIndex);
        }

        if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
            notifyItemChanged(this.selectedIndex);
        }

        // 通知监听者当前选中的位置
        if (this.listener != null) {
            if (this.selectedIndex >= 0) {
                this.listener.showTab(this.selectedIndex);
            }
        }
        this.clickCounts.put(position, integer);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final void attachTo(RecyclerView recyclerView) {
        int size = this.items.size();
        // The span count equals the item count at call time, so all cells share one row; items
        // added later wrap onto further rows. With zero items it is still 1, because
        // GridLayoutManager needs at least one span.
        int spanCount = Math.max(size, 1);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount, 1, false));
        recyclerView.setAdapter(this);
        this.recyclerView = recyclerView;
    }


    @Override
    public final void onBindViewHolder(BaseHolder holder, int position) {
        TextRange item = (TextRange) items.get(position);


        int iconRes;
        if (position == selectedIndex) {
            // The selected cell takes its icon from end and every other cell from start.
            iconRes = item.end;
        } else {
            iconRes = item.start;
        }

        // 缓存查找过的子视图
        SparseArray iconViews = holder.views;
        // Each found view is cached in the holder's SparseArray under its id, so findViewById runs
        // only once per holder.
        View iconView = (View) iconViews.get(R.id.nav_icon);
        if (iconView == null) {
            iconView = holder.itemView.findViewById(R.id.nav_icon);
            iconViews.put(R.id.nav_icon, iconView);
        }
        ImageView icon = (ImageView) iconView;
        icon.setImageResource(iconRes);

        SparseArray labelViews = holder.views;
        View labelView = (View) labelViews.get(R.id.nav_label);
        if (labelView == null) {
            labelView = holder.itemView.findViewById(R.id.nav_label);
            labelViews.put(R.id.nav_label, labelView);
        }
        TextView text = (TextView) labelView;
        text.setText(item.text);
        int textColor = position == selectedIndex ? (int) Color.parseColor("#FF8573D9") : Color.parseColor("#CCCCCC");
        text.setTextColor(textColor);

        holder.itemView.setOnClickListener(new ListListeners.PositionClickListener(this, position, 3));
    }

    @Override
    public final BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_navigation, parent, false);
        return new BaseHolder(itemView);
    }

}
