/*
 * Turns the ViewPager into a pager that ignores the user: it never intercepts touches and never
 * handles them, so swipes reach the children and page changes can only come from code.
 */
package com.selberen.library_common.ui.view;

import android.view.MotionEvent;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewpager.widget.ViewPager;

@StabilityInferred(parameters = 1)
public final class NoScrollViewPager extends ViewPager {

    protected NoScrollViewPager() {
        super(null);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent keeps the pager's drag logic out of every
        // gesture.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
