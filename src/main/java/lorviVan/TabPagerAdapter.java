/*
 * Pager adapter that serves one of two fixed tab sets, selected by kind. Kind 0 gives three
 * ClassifyListFragment tabs built with arguments 2, 3 and 4. Any other kind gives two tabs: a
 * DailyTestListFragment and a MryyListFragment. getCount, getPageTitle and getItem all switch on
 * the same kind, so a tab added to one must be added to the other two at the same position.
 */
package lorviVan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nordevex.mbtirgtest.ui.fragment.ClassifyListFragment;
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListFragment;
import com.selberen.module_daily_test_content.ui.fragment.mryy_list.MryyListFragment;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final int kind;

    public TabPagerAdapter(FragmentManager fm, int kind) {
        // The value 1 is FragmentPagerAdapter's resume-only-current-fragment behavior, so only the
        // visible tab is moved to the resumed state.
        super(fm, 1);
        this.kind = kind;
    }


    @Override
    public int getCount() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return 3;
            default:
                return 2;
        }
    }

    @Override
    public CharSequence getPageTitle(int i) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                if (i == 0) {
                    return "精选";
                }
                // Any position other than 0 or 1 gets the third title, which matches getItem's
                // fallback to newInstance(4).
                return i == 1 ? "自我" : "情感";
            default:
                if (i == 0) {
                    return "每日一测";
                }
                return "每日一言";
        }
    }

    @Override
    public Fragment getItem(int i) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return i == 0 ? ClassifyListFragment.newInstance(2) : i == 1 ? ClassifyListFragment.newInstance(3) : ClassifyListFragment.newInstance(4);
            default:
                // Every position except 0 gets a MryyListFragment, just as every title except the
                // first is the second one.
                return i == 0 ? new DailyTestListFragment() : new MryyListFragment();
        }
    }


}
