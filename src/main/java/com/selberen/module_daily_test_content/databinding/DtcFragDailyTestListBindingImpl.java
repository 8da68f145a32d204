/*
 * Concrete binding for the daily test list layout: mapBindings fills a two-slot array with the
 * root at 0 and the RecyclerView at 1. Its dirty-flag methods work as in
 * DtcActivityMryyBindingImpl, with no variables and no view updates.
 */
package com.selberen.module_daily_test_content.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.selberen.module_daily_test_content.R;

public class DtcFragDailyTestListBindingImpl extends DtcFragDailyTestListBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.dtc_recycler_view, 1);
   }

   public DtcFragDailyTestListBindingImpl(View root, DataBindingComponent bindingComponent) {
      // Takes the view before the component, the order DataBinderMapperImpl uses when it builds
      // this class.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
   }

   private DtcFragDailyTestListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 1 is dtc_recycler_view, the only entry in sViewsWithIds.
      super(bindingComponent, root, (RecyclerView)bindings[1]);
      this.mDirtyFlags = -1L;
      ((FrameLayout)bindings[0]).setTag((Object)null);
      this.setRootTag(root);
      // Sets the flags to 1 and requests a rebind, replacing the -1 set just above.
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Any variable id is accepted and ignored.
      return true;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }

   }
}
