/*
 * Keeps the classify fragment's content pager in step with its tab bar: selecting a tab moves the
 * pager to the page with the same index, while reselecting or leaving a tab does nothing.
 */
package lorviVan;

import com.google.android.material.tabs.TabLayout;
import com.nordevex.mbtirgtest.ui.fragment.ClassifyFragment;

public final class ClassifyTabListener implements TabLayout.OnTabSelectedListener {
    public final ClassifyFragment fragment;

    public ClassifyTabListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab positions are used directly as page indexes, so tabs and pages must have the same
        // order and count.
        this.fragment.contentPager.setCurrentItem(tab.getPosition());
    }
}
