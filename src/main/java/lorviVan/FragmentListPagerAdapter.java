/*
 * Supplies a ViewPager2 with pages from a list of fragments built beforehand. The page count is
 * the list size, and page i is the list element at index i.
 */
package lorviVan;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class FragmentListPagerAdapter extends FragmentStateAdapter {
    public final List fragments;

    public FragmentListPagerAdapter(Fragment fragment, List list) {
        super(fragment);
        this.fragments = list;
    }

    @Override
    public final Fragment createFragment(int i) {
        // Each list element must be a Fragment, or this cast throws.
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
