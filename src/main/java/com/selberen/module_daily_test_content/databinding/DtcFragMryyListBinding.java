/*
 * Declares the abstract binding for the mryy list layout, keeping its one RecyclerView in a final
 * field; the 0 means no observed fields.
 */
package com.selberen.module_daily_test_content.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DtcFragMryyListBinding extends ViewDataBinding {
   public final RecyclerView recyclerView;

   public DtcFragMryyListBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
      super(_bindingComponent, _root, 0);
      this.recyclerView = recyclerView;
   }
}
