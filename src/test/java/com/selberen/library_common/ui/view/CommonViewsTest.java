/*
 * Checks the library's custom views inside bare Robolectric activities: CustomTabLayout bound to a
 * ViewPager, MsgTipsView's count badge, HeaderBarView's back handling and GestureFrameLayout's
 * flip detection. Views are measured and laid out by hand at 1080 by 1920, with the main looper
 * idled before and after, so tab children and text exist before they are read. Gestures are
 * replayed as synthetic down, move and up touch events, and listener results are collected in
 * lists compared at the end.
 */
package com.selberen.library_common.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selberen.library_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import gesture.OnGestureFlipListener;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {

    /**
     * Three pages whose titles become the tab texts through getPageTitle. Each page is a TextView
     * added to the container and returned as its own key, which is why isViewFromObject compares
     * by identity.
     */
    private static final class Pages extends PagerAdapter {
        final String[] titles = {"全部", "情感", "自我"};

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setText(titles[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Idling before measuring runs work the views posted while being set up, and idling after runs
     * what measure and layout posted.
     */
    private static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView title(CustomTabLayout tabs, int index) {
        // The tab layout's first child is the strip holding one view per tab, and each tab view
        // contains a tv_title text.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        return strip.getChildAt(index).findViewById(R.id.tv_title);
    }

    @Test
    public void clickingTabSelectsItsPageStylesItAndTellsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        CustomTabLayout tabs = new CustomTabLayout(activity, null);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new Pages());
        // The tabs get a fixed 150 px height and the pager takes the rest through weight 1.
        root.addView(tabs, new LinearLayout.LayoutParams(-1, 150));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1f));
        activity.setContentView(root);
        // Binding needs the adapter already set; setViewPagerRefusesPagerWithoutPages shows the
        // error thrown otherwise.
        tabs.setViewPager(pager);
        List<Integer> selected = new ArrayList<>();
        // The listener is a Kotlin function type, so the lambda has to return Unit.INSTANCE.
        tabs.setOnPageChangeListener(i -> {
            selected.add(i);
            return Unit.INSTANCE;
        });
        layout(root);

        assertEquals(3, tabs.getTabTitles().size());
        assertEquals("情感", title(tabs, 1).getText().toString());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        layout(root);

        // A click on the third tab moves the pager to page 2, records 2 as selected and calls the
        // listener exactly once, with 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getSelectedPosition());
        assertEquals(List.of(2), selected);
        // The selected tab's title turns bold while the others stay normal.
        assertEquals(Typeface.BOLD, title(tabs, 2).getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, title(tabs, 0).getTypeface().getStyle());
    }

    @Test
    public void badgeShowsEachNewCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MsgTipsView badge = new MsgTipsView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(badge);
        shadowOf(Looper.getMainLooper()).idle();
        badge.setNum(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", badge.getText().toString());
        // Counts above 99 are capped, so 150 shows as 99.
        badge.setNum(150);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("99", badge.getText().toString());
    }

    @Test
    public void setViewPagerRefusesPagerWithoutPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomTabLayout tabs = new CustomTabLayout(activity, null);
        ViewPager pager = new ViewPager(activity);
        Throwable thrown = null;
        // Catching Throwable checks only the message, whatever the exception type; if nothing were
        // thrown, thrown would stay null and getMessage would fail the test.
        try {
            tabs.setViewPager(pager);
        } catch (Throwable t) {
            thrown = t;
        }
        assertEquals("viewpager adapter can not be null", thrown.getMessage());
    }

    @Test
    public void headerBarBackRunsListenerElseFinishesActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeaderBarView bar = new HeaderBarView(activity, "每日一测", null, Color.WHITE, false);
        activity.setContentView(bar);
        assertEquals("每日一测", bar.getTitleView().getText().toString());

        int[] backs = {0};
        // With a listener set, a back click runs it and leaves the activity open.
        bar.setOnGoBackListener(() -> {
            backs[0]++;
            return Unit.INSTANCE;
        });
        bar.getIvBack().performClick();
        assertEquals(1, backs[0]);
        assertFalse(activity.isFinishing());

        // Without a listener, the back click finishes the activity.
        HeaderBarView plain = new HeaderBarView(activity, "", null, null, true);
        plain.getIvBack().performClick();
        assertTrue(activity.isFinishing());
    }

    private static void swipe(GestureFrameLayout layout, float fromX, float fromY, float toX, float toY) {
        // All three events share one down time; the move at the midpoint comes 10 ms in and the up
        // 20 ms in, so an 800 px drag is fast enough to count as a fling.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void verticalFlingsFlipUpOrDownAndHorizontalOnesAreIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GestureFrameLayout layout = new GestureFrameLayout(activity, null);
        List<String> flips = new ArrayList<>();
        layout.setOnGestureFlipListener(new OnGestureFlipListener() {
            @Override
            public void onFlipUp() {
                flips.add("up");
            }

            @Override
            public void onFlipDown() {
                flips.add("down");
            }
        });
        // Dragging from y 900 to 100 flips up and the reverse flips down; a horizontal drag of the
        // same length adds nothing, so exactly two flips are recorded, in order.
        swipe(layout, 300, 900, 300, 100);
        swipe(layout, 300, 100, 300, 900);
        swipe(layout, 100, 500, 900, 500);
        assertEquals(List.of("up", "down"), flips);
    }
}
