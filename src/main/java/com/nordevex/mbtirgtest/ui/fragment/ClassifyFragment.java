/*
 * Builds a screen with an image banner pager above a tab bar and a content pager. onAttach creates
 * bannerHandler before onCreateView needs it, and onCreateView uses it to queue message 1 three
 * seconds later; onDestroy removes any pending message 1. Banner images and URIs come from
 * GlobalState.favoriteList, and the tab pages come from a TabPagerAdapter in mode 0.
 */
package com.nordevex.mbtirgtest.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.model.MainBannerModel;
import com.nordevex.mbtirgtest.ui.adapter.BannerAdapter;

import java.util.ArrayList;

import ui.handler.UiHandler;

import app.state.GlobalState;

import lorviVan.ClassifyTabListener;
import lorviVan.TabPagerAdapter;

public class ClassifyFragment extends Fragment {

    public ViewPager bannerPager;
    public TabLayout tabLayout;
    public ViewPager contentPager;

    public ArrayList bannerImages = new ArrayList();
    public ArrayList bannerUris = new ArrayList();
    public UiHandler bannerHandler;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        bannerHandler = new UiHandler(this, Looper.getMainLooper(), 1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutInflater = inflater.inflate(
                R.layout.fragment_classify, container, false
        );
        contentPager = layoutInflater.findViewById(R.id.view_pager);
        tabLayout = layoutInflater.findViewById(R.id.tl_1);
        bannerPager = layoutInflater.findViewById(R.id.view_pager_2);

        tabLayout.setTabRippleColor(null);

        // Both lists are rebuilt on each view creation so a recreated view does not append to old
        // entries; they stay index-aligned, with entry i of each taken from the same
        // MainBannerModel.
        bannerImages = new ArrayList();
        bannerUris = new ArrayList();
        for (int i = 0; i < GlobalState.favoriteList.size(); i++) {
            bannerImages.add(((MainBannerModel) GlobalState.favoriteList.get(i)).getImage());
            bannerUris.add(((MainBannerModel) GlobalState.favoriteList.get(i)).getUri());
        }

        BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), bannerImages, bannerUris);
        bannerPager.setAdapter(bannerAdapter);
        // The message code 1 must match the code removed in onDestroy.
        bannerHandler.sendEmptyMessageDelayed(1, 3000L);
        tabLayout.addOnTabSelectedListener(new ClassifyTabListener(this));

        // The child fragment manager keeps the tab pages owned by this fragment, and
        // setupWithViewPager then creates the tabs from this adapter's pages.
        TabPagerAdapter fragmentPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 0);
        contentPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(contentPager);

        return layoutInflater;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        bannerHandler.removeMessages(1);
    }
}
