/*
 * Builds a screen with a two-page ViewPager2 (a hot-test list and a classify list) linked to a
 * TabLayout. It adds the same marquee and three hot-test icons as TestFragment, all filled from
 * GlobalState in onCreateView. Each icon uses a preloaded image from GlobalState.hotIconOne,
 * hotIconTwo or hotIconThree when one is set, and otherwise loads the itemList entry's image with
 * Glide. The first three itemList URIs are kept in fields, and icon clicks go to
 * TestRollClickListener instances that hold this fragment.
 */
package com.nordevex.mbtirgtest.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.Analytics;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.model.HotTestList;
import com.nordevex.mbtirgtest.model.TextRollModel;
import com.nordevex.mbtirgtest.ui.customView.TwoLineMarqueeView;

import lorviVan.FragmentListPagerAdapter;
import lorviVan.TestRollClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.state.GlobalState;

public class TestRollFragment extends Fragment {
    public TwoLineMarqueeView marqueeView;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public ImageView hotImageOne,hotImageTwo,hotImageThree;//热门测试图标
    public static final int initialTabIndex=0;
    /**
     * Set from the first three itemList entries in onCreateView. With fewer entries, the missing
     * ones keep their initial values.
     */
    public String firstHotUri="";
    public String secondHotUri="";
    public String thirdHotUri="";
    /**
     * Logs a click_home_float event with the given position, but only when getContext() is
     * non-null, meaning the fragment is attached.
     */
    public final void trackHomeFloatClick(String position) {
        android.content.Context ctx = getContext();
        if (ctx != null) {
            HashMap<String, Object> props = new HashMap<>();
            props.put("position", position);
            Analytics.logEvent(ctx, "click_home_float", props);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_testroll, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);

        // 创建Fragment列表
        // 热门测试和分类相关的Fragment
        List<Fragment> fragmentList = Arrays.asList(
                new HotTestListFragment(),                  // 热门测试列表Fragment
                ClassifyListFragment.newInstance(5)      // 分类相关内容Fragment
        );
        // 设置Adapter
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(this, fragmentList);
        // The adapter must be set before the mediator below is attached, because
        // TabLayoutMediator.attach() throws IllegalStateException when the ViewPager2 has no
        // adapter. The label lambda ignores position, so both tabs show the same text.
        viewPager.setAdapter(adapter);

        // 使用 TabLayoutMediator 连接 TabLayout 与 ViewPager2
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText("热门测试")
        ).attach();

        marqueeView = view.findViewById(R.id.marqueeView);
        hotImageOne = view.findViewById(R.id.hotImageOne);
        hotImageTwo = view.findViewById(R.id.hotImageTwo);
        hotImageThree = view.findViewById(R.id.hotImageThree);

        ArrayList<String> stringList=new ArrayList<>();
        // Each tagList element must be a TextRollModel. With an empty tagList the marquee keeps
        // its layout state and no speed is set.
        if (!GlobalState.tagList.isEmpty()){
            for (int i=0;i<GlobalState.tagList.size();i++){
                stringList.add(((TextRollModel) GlobalState.tagList.get(i)).getText());
            }
        }
        // 设置滚动文本
        if (!GlobalState.tagList.isEmpty()) {
            marqueeView.setTexts(stringList);
            // 设置滚动速度
            marqueeView.setSpeed(1.5f);
        }
        // 热门测试图标点击
        hotImageOne.setOnClickListener(new TestRollClickListener(this, 0));
        // Indices 1 and 2 here, like 0 above, match the itemList positions whose images go into
        // these same views.
        hotImageTwo.setOnClickListener(new TestRollClickListener(this, 1));
        hotImageThree.setOnClickListener(new TestRollClickListener(this, 2));
        // 加载热门测试图标
        for (int i = 0; i < GlobalState.itemList.size(); i++) {
            // Runs only while attached, since Glide.with needs a non-null Activity, and the
            // requests then follow that activity's lifecycle. The size checks guard indices 0 to
            // 2; with two entries, hotImageThree gets no image and thirdHotUri is not set.
            if (getActivity()!=null){
                if (!GlobalState.itemList.isEmpty()){
                    // A non-null hotIconOne takes priority over the itemList image URL. The URI
                    // comes from itemList in either case.
                    if (GlobalState.hotIconOne!=null){
                        Glide.with(getActivity()).load(GlobalState.hotIconOne).into(hotImageOne);
                    }else {
                        // The placeholder drawable shows while the request runs. Each slot uses
                        // its own: bg_default_test_list here, bg_banner_loading for slot two and
                        // bg_banner_error for slot three.
                        Glide.with(getActivity()).load(((HotTestList) GlobalState.itemList.get(0)).getImage()).placeholder(R.drawable.bg_default_test_list).into(hotImageOne);
                    }
                    firstHotUri=((HotTestList) GlobalState.itemList.get(0)).getUri();
                }
                if (GlobalState.itemList.size()>1){
                    // Slot two makes the same choice: hotIconTwo when set, otherwise the image of
                    // itemList entry 1.
                    if (GlobalState.hotIconTwo!=null){
                        Glide.with(getActivity()).load(GlobalState.hotIconTwo).into(hotImageTwo);
                    }else {
                        Glide.with(getActivity()).load(((HotTestList) GlobalState.itemList.get(1)).getImage()).placeholder(R.drawable.bg_banner_loading).into(hotImageTwo);
                    }
                    secondHotUri=((HotTestList) GlobalState.itemList.get(1)).getUri();
                }
                if (GlobalState.itemList.size()>2){
                    // Slot three makes the same choice: hotIconThree when set, otherwise the image
                    // of itemList entry 2.
                    if (GlobalState.hotIconThree!=null){
                        Glide.with(getActivity()).load(GlobalState.hotIconThree).into(hotImageThree);
                    }else {
                        Glide.with(getActivity()).load(((HotTestList) GlobalState.itemList.get(2)).getImage()).placeholder(R.drawable.bg_banner_error).into(hotImageThree);
                    }
                    thirdHotUri=((HotTestList) GlobalState.itemList.get(2)).getUri();
                }
            }
        }

        return view;
    }
    /**
     * Only runs the base Fragment teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
