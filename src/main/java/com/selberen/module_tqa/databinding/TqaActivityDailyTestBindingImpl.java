/*
 * Builds the concrete daily-test binding from an inflated root view. mapBindings fills a
 * three-slot array: slot 0 holds the root LinearLayout, and sViewsWithIds puts the tab view in
 * slot 1 and the pager in slot 2. mDirtyFlags drives rebinding: invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings clears it to 0. hasPendingBindings reports true while
 * mDirtyFlags is non-zero.
 */
package com.selberen.module_tqa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.selberen.library_common.ui.view.CustomTabLayout;

public class TqaActivityDailyTestBindingImpl extends TqaActivityDailyTestBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The values are slot indexes into the bindings array; they must match the casts in the
    // private constructor.
    sViewsWithIds.put(com.selberen.module_tqa.R.id.tqa_daily_tab, 1);
    sViewsWithIds.put(com.selberen.module_tqa.R.id.tqa_vp, 2);
  }

  public TqaActivityDailyTestBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The size 3 covers the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private TqaActivityDailyTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (CustomTabLayout) bindings[1]
        , (ViewPager) bindings[2]
        );
    // the root layout is not bound to a variable, so its tag is cleared
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // This runs last, so the first rebind is requested only after the views and root tag are in
    // place.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
