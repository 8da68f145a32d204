/*
 * Supplies ViewPager pages, one full-size, center-cropped ImageView for each entry in imageUrls.
 * Each page is loaded through ImageLoader and gets a PositionClickListener built with this
 * adapter, the page position and the number 0. instantiateItem adds the view to the container and
 * returns that same view as the page key, which is why isViewFromObject compares by identity and
 * destroyItem can cast the key back to a View to remove it.
 */
package com.nordevex.mbtirgtest.ui.adapter;

import ListListeners.PositionClickListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.util.ImageLoader;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    public final Context context;
    public final List imageUrls;
    public final List links;



    public BannerAdapter(FragmentActivity context, List imageUrls, List links) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.links = links;
    }

    @Override
    public final int getCount() {
        // The page count comes only from imageUrls, so three URLs give three pages whatever the
        // size of links.
        return imageUrls.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // 使用Glide加载图片
        ImageLoader.load(context, (String) imageUrls.get(position), imageView);

        // 设置点击事件
        imageView.setOnClickListener(new PositionClickListener(this, position, 0));

        container.addView(imageView);
        return imageView;
    }


    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
