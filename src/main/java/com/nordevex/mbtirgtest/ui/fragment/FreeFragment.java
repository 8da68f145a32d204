/*
 * Inflates a tab bar and a pager and fills both from one adapter; nothing else is loaded here.
 */
package com.nordevex.mbtirgtest.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nordevex.mbtirgtest.R;

import lorviVan.TabPagerAdapter;

/**
 * Tab screen whose pages come from TabPagerAdapter set to 1.
 */
public class FreeFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutInflater = inflater.inflate(
                R.layout.fragment_free, container, false
        );

        this.tabLayout = layoutInflater.findViewById(R.id.tl_1);
        this.viewPager = layoutInflater.findViewById(R.id.view_pager);

        // Passing null removes the touch ripple from the tabs.
        tabLayout.setTabRippleColor(null);

        // Mode 1 is used here, where ClassifyFragment passes 0; the child fragment manager ties
        // the pages to this fragment's lifecycle.
        TabPagerAdapter fragmentPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 1);
        this.viewPager.setAdapter(fragmentPagerAdapter);
        // The tabs are created from the adapter already set on the pager.
        this.tabLayout.setupWithViewPager(this.viewPager);

        return layoutInflater;
    }
}
