/*
 * Declares the abstract binding for the mryy activity layout: the root flipView plus eleven more
 * view references, each a final field set once by the constructor. DtcActivityMryyBindingImpl
 * fills them from a mapped bindings array.
 */
package com.selberen.module_daily_test_content.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selberen.library_common.ui.view.GestureFrameLayout;

public abstract class DtcActivityMryyBinding extends ViewDataBinding {
   public final GestureFrameLayout flipView;
   public final ImageView backView;
   public final ImageView praiseView;
   public final ImageView dtcIvThumb;
   public final ImageView nextDayView;
   public final ImageView prevDayView;
   public final ImageView shareView;
   public final LinearLayout dtcLlScroll;
   public final TextView dtcTvContent;
   public final TextView dtcTvCount;
   public final TextView dtcTvDate;
   public final TextView dtcTvNote;

   public DtcActivityMryyBinding(Object _bindingComponent, View _root, GestureFrameLayout flipView, ImageView backView, ImageView praiseView, ImageView dtcIvThumb, ImageView nextDayView, ImageView prevDayView, ImageView shareView, LinearLayout dtcLlScroll, TextView dtcTvContent, TextView dtcTvCount, TextView dtcTvDate, TextView dtcTvNote) {
      // The 0 tells ViewDataBinding that no local fields are observed, matching onFieldChange in
      // the subclass, which always returns false.
      super(_bindingComponent, _root, 0);
      this.flipView = flipView;
      this.backView = backView;
      this.praiseView = praiseView;
      this.dtcIvThumb = dtcIvThumb;
      this.nextDayView = nextDayView;
      this.prevDayView = prevDayView;
      this.shareView = shareView;
      this.dtcLlScroll = dtcLlScroll;
      this.dtcTvContent = dtcTvContent;
      this.dtcTvCount = dtcTvCount;
      this.dtcTvDate = dtcTvDate;
      this.dtcTvNote = dtcTvNote;
   }
}
