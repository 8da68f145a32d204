/*
 * ViewBinding with no fields whose getRoot always returns null, so it exposes no root view to
 * callers.
 */
package com.nordevex.mbtirgtest.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MbtirgtestComNordevexMbtirgtestFeglhs18ActivityXvlhvb1Binding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
