package com.selberen.module_tqa.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the main activity in this application.
 */
public final class TqaActivityMainBinding implements ViewBinding {
  /**
   * getRoot always returns null; no view is held.
   */
  @Override
  public final View getRoot() {
    return null;
  }
}
