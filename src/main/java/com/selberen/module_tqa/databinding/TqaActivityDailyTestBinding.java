/*
 * Declares an abstract binding for the daily-test layout that exposes its tab layout and view
 * pager as final fields. It passes 0 to ViewDataBinding, meaning the binding observes no local
 * fields.
 */
package com.selberen.module_tqa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selberen.library_common.ui.view.CustomTabLayout;

public abstract class TqaActivityDailyTestBinding extends ViewDataBinding {
  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public TqaActivityDailyTestBinding(Object _bindingComponent, View _root,
      CustomTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
