/*
 * An AppBarLayout behavior that keeps the Material defaults and exposes the (Context,
 * AttributeSet) constructor used when a behavior is named in layout XML.
 */
package com.selberen.library_business.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarBehavior2 extends AppBarLayout.Behavior {
    public CustomAppBarBehavior2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
