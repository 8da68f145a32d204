/*
 * Concrete binding for the mryy activity layout. The public constructor asks mapBindings to
 * collect the root and the eleven id-bearing views into a 12-slot array, and the private one casts
 * each slot into the parent's fields. It binds no variables: mDirtyFlags is its only state, set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, which updates no
 * views.
 */
package com.selberen.module_daily_test_content.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.selberen.library_common.ui.view.GestureFrameLayout;
import com.selberen.module_daily_test_content.R;

public class DtcActivityMryyBindingImpl extends DtcActivityMryyBinding {
   /**
    * Maps a view id to its slot in the bindings array. Slot 0 is the root flipView, so the ids
    * use slots 1 to 11.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Nonzero means a rebind is pending: -1 during construction, 1 after invalidateAll, 0 after
    * executeBindings; every read and write holds the lock on this.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.dtc_ll_scroll, 1);
      sViewsWithIds.put(R.id.dtc_share_view, 2);
      sViewsWithIds.put(R.id.dtc_iv_thumb, 3);
      sViewsWithIds.put(R.id.dtc_back_view, 4);
      sViewsWithIds.put(R.id.dtc_tv_count, 5);
      sViewsWithIds.put(R.id.dtc_tv_content, 6);
      sViewsWithIds.put(R.id.dtc_tv_note, 7);
      sViewsWithIds.put(R.id.dtc_iv_praise_icon, 8);
      sViewsWithIds.put(R.id.dtc_tv_date, 9);
      sViewsWithIds.put(R.id.dtc_prev_day_view, 10);
      sViewsWithIds.put(R.id.dtc_next_day_view, 11);
   }

   public DtcActivityMryyBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Twelve slots: index 0 for the root and 1 to 11 from sViewsWithIds; the null means no
      // included layouts.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
   }

   private DtcActivityMryyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots are not in field order. For example, backView is slot 4 and dtcLlScroll is slot 1. Keep this
      // list in line with sViewsWithIds when either changes.
      this(bindingComponent, root, (GestureFrameLayout)bindings[0], (ImageView)bindings[4], (ImageView)bindings[8], (ImageView)bindings[3], (ImageView)bindings[11], (ImageView)bindings[10], (ImageView)bindings[2], (LinearLayout)bindings[1], (TextView)bindings[6], (TextView)bindings[5], (TextView)bindings[9], (TextView)bindings[7]);
      this.mDirtyFlags = -1L;
      // The root's layout tag has served the mapper's check and is cleared before setRootTag is
      // called.
      this.flipView.setTag((Object)null);
      this.setRootTag(root);
      // Replaces the -1 just set with 1 and requests the first rebind.
      this.invalidateAll();
   }

   public DtcActivityMryyBindingImpl(Object bindingComponent, View root, GestureFrameLayout flipView, ImageView backView, ImageView praiseView, ImageView dtcIvThumb, ImageView nextDayView, ImageView prevDayView, ImageView shareView, LinearLayout dtcLlScroll, TextView dtcTvContent, TextView dtcTvCount, TextView dtcTvDate, TextView dtcTvNote) {
      super(bindingComponent, root, flipView, backView, praiseView, dtcIvThumb, nextDayView, prevDayView, shareView, dtcLlScroll, dtcTvContent, dtcTvCount, dtcTvDate, dtcTvNote);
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
      // Accepts any variable id and reports true without storing the value.
      return true;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // Clearing the flags is the whole rebind, so hasPendingBindings returns false until the
         // next invalidateAll.
         this.mDirtyFlags = 0L;
      }

   }
}
