/*
 * A ViewBinding with no fields; getRoot returns null each time.
 */
package com.selberen.module_tqa.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TqaDialogMbtiTestPayRetentionBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
