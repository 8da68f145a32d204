/*
 * Sends a tap on an adapter's row or page to that adapter's handler, using the adapter, position
 * and tag fixed at construction. onClick casts adapter to the class its tag names, so a tag that
 * doesn't match the adapter's real class throws ClassCastException on the tap, and a tag outside 0
 * to 4 does nothing.
 */
package ListListeners;

import android.view.View;

import app.util.ClipboardHelper;

import com.nordevex.mbtirgtest.ui.adapter.BannerAdapter;
import com.nordevex.mbtirgtest.ui.adapter.ClassifyAllDataAdapter;
import com.nordevex.mbtirgtest.ui.adapter.DailyTestAdapter;
import com.nordevex.mbtirgtest.ui.adapter.MainTabAdapter;

/**
 * The click on one row or page of an adapter; tag tells which adapter made it
 * (0 banner, 1 classify list, 2 daily tests, 4 main tab list).
 */
public final class PositionClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final int tag;

    public PositionClickListener(Object adapter, int position, int tag) {
        this.adapter = adapter;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        switch (tag) {
            case 0:
                // Tag 0 opens the link at the same index in the banner's links list, so every page
                // position needs a String at that index.
                ClipboardHelper.handleUri((String) ((BannerAdapter) adapter).links.get(position));
                return;
            case 1:
                ((ClassifyAllDataAdapter) adapter).clickListener.onItemClick(position);
                return;
            case 2:
                ((DailyTestAdapter) adapter).clickListener.onItemClick(position);
                return;
            case 3:
                ((com.nordevex.mbtirgtest.ui.adapter.MainNavigationAdapter) adapter).selectItem(position);
                return;
            case 4:
                ((MainTabAdapter) adapter).clickListener.onItemClick(position);
                return;
            default:
        }
    }
}
