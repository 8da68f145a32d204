package ListListeners;

import android.view.View;

import com.selberen.library_common.ui.view.CustomTabLayout;

/**
 * Click on the tab at {@code index} of a CustomTabLayout: selects that tab and its pager page.
 * {@code kind} is the listener id the caller passes (5 = tab click); this class only serves tab clicks.
 */
public final class TabClickListener implements View.OnClickListener {
    private final CustomTabLayout tabLayout;
    private final int index;

    /**
     * kind is not kept, so the listener acts the same whatever value is passed.
     */
    public TabClickListener(CustomTabLayout tabLayout, int index, int kind) {
        this.tabLayout = tabLayout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        tabLayout.updateTabStyles(index);
    }
}
