/*
 * Implements ViewBinding with no fields; getRoot always returns null.
 */
package com.selberen.module_daily_test_content.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DtcFragTestBinding implements ViewBinding {
   @Override
   public final View getRoot() {
      return null;
   }
}
