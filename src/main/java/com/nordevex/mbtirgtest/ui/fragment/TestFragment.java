/*
 * Builds a home-style screen from data already held in GlobalState. Banner image and URI lists
 * come from favoriteList, marquee lines from tagList, and up to three hot-test icons and their
 * URIs from itemList. Everything is read in onCreateView, so GlobalState must be populated before
 * the view is created. Clicks on the three icons go to TestClickListener instances that hold this
 * fragment. onCreateView also starts an authorized request whose response is handed to
 * TestFragmentCallback.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;

import app.util.ImageLoader;
import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.model.HotTestList;
import com.nordevex.mbtirgtest.model.MainBannerModel;
import com.nordevex.mbtirgtest.model.TextRollModel;
import com.nordevex.mbtirgtest.ui.adapter.BannerAdapter;
import com.nordevex.mbtirgtest.ui.customView.TwoLineMarqueeView;

import lorviVan.TestClickListener;
import lorviVan.TestFragmentCallback;

import java.util.ArrayList;
import java.util.HashMap;

import app.net.ApiClient;

import app.state.GlobalState;

public class TestFragment extends Fragment {
    public TwoLineMarqueeView marqueeView;
    public RecyclerView recyclerView;
    /**
     * Parallel lists: entry i of bannerImages and entry i of bannerUris come from the same
     * favoriteList element, and both lists are replaced in onCreateView.
     */
    public ArrayList<String> bannerImages = new ArrayList<>();
    public ArrayList<String> bannerUris = new ArrayList<>();
    public ImageView hotImageOne,hotImageTwo,hotImageThree;//热门测试图标
    /**
     * URIs of the first three itemList entries, set in onCreateView. Each keeps its initial value
     * when itemList is too short; for example, with two entries thirdHotUri is never assigned.
     */
    public String firstHotUri="";
    public String secondHotUri="";
    public String thirdHotUri="";
    /**
     * Logs a click_home_float event carrying the given position. Nothing is logged when
     * getContext() returns null, that is, while the fragment is not attached to a host.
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
        View view = inflater.inflate(R.layout.fragment_test, container, false);

        marqueeView = view.findViewById(R.id.marqueeView);
        hotImageOne = view.findViewById(R.id.hotImageOne);
        hotImageTwo = view.findViewById(R.id.hotImageTwo);
        hotImageThree = view.findViewById(R.id.hotImageThree);
        recyclerView=view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns off nested scrolling so the list does not scroll on its own inside a scrolling
        // parent; the parent moves it instead.
        recyclerView.setNestedScrollingEnabled(false);
        // New lists are made on every view creation. Without this, recreating the view, for
        // example after returning from the back stack, would append a second copy of the banners
        // to the old entries.
        bannerImages=new ArrayList<>();
        bannerUris=new ArrayList<>();
        for (int i=0;i<GlobalState.favoriteList.size();i++){
            // Every favoriteList element must be a MainBannerModel, or the cast throws
            // ClassCastException.
            bannerImages.add(((MainBannerModel) GlobalState.favoriteList.get(i)).getImage());
            bannerUris.add(((MainBannerModel) GlobalState.favoriteList.get(i)).getUri());
        }
        // The adapter receives both lists and pairs each image with its URI by index.
        BannerAdapter adapter=new BannerAdapter(getActivity(), bannerImages,bannerUris);

        ArrayList<String> stringList=new ArrayList<>();
        // Each tagList element must be a TextRollModel. Its text becomes one marquee line, kept in
        // list order.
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
        hotImageOne.setOnClickListener(new TestClickListener(this, 0));
        hotImageTwo.setOnClickListener(new TestClickListener(this, 1));
        hotImageThree.setOnClickListener(new TestClickListener(this, 2));

        // 加载热门测试图标
        for (int i = 0; i < GlobalState.itemList.size(); i++) {
            if (getActivity()!=null){
                if (!GlobalState.itemList.isEmpty()){
                    ImageLoader.load(getActivity(), ((HotTestList) GlobalState.itemList.get(0)).getImage(), hotImageOne);
                    firstHotUri=((HotTestList) GlobalState.itemList.get(0)).getUri();
                }
                if (GlobalState.itemList.size()>1){
                    ImageLoader.load(getActivity(), ((HotTestList) GlobalState.itemList.get(1)).getImage(), hotImageTwo);
                    secondHotUri=((HotTestList) GlobalState.itemList.get(1)).getUri();
                }
                if (GlobalState.itemList.size()>2){
                    ImageLoader.load(getActivity(), ((HotTestList) GlobalState.itemList.get(2)).getImage(), hotImageThree);
                    thirdHotUri=((HotTestList) GlobalState.itemList.get(2)).getUri();
                }
            }
        }

        // Sends an authorized request with no parameters; the response is handled by
        // TestFragmentCallback, which receives this fragment.
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.getAuthorized(getContext(), "/api/token/getMbttMoney/", new TestFragmentCallback(this), params);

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
