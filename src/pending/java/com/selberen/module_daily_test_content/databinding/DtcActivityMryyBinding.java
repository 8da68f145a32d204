package com.selberen.module_daily_test_content.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selberen.library_common.ui.view.GestureFrameLayout;

/**
 * Views of the dtc_activity_mryy layout. Each field is final and set once by the constructor.
 */
public abstract class DtcActivityMryyBinding extends ViewDataBinding {
   public final GestureFrameLayout gestureFrame;
   public final ImageView iv1;
   public final ImageView iv2;
   public final ImageView iv3;
   public final ImageView iv4;
   public final ImageView iv5;
   public final ImageView iv6;
   public final LinearLayout mina;
   public final TextView tv1;
   public final TextView tv2;
   public final TextView tv3;
   public final TextView tv4;

   public DtcActivityMryyBinding(Object _bindingComponent, View _root, GestureFrameLayout gestureFrame, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, ImageView iv6, LinearLayout mina, TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
      // The count is 0 because this binding observes no fields, so onFieldChange never has work to
      // do.
      super(_bindingComponent, _root, 0);
      this.gestureFrame = gestureFrame;
      this.iv1 = iv1;
      this.iv2 = iv2;
      this.iv3 = iv3;
      this.iv4 = iv4;
      this.iv5 = iv5;
      this.iv6 = iv6;
      this.mina = mina;
      this.tv1 = tv1;
      this.tv2 = tv2;
      this.tv3 = tv3;
      this.tv4 = tv4;
   }
}
