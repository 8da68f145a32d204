/*
 * ViewBinding with no fields whose getRoot always returns null, so it exposes no root view.
 */
package com.nordevex.mbtirgtest.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentFreeBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
