/*
 * Binding-id-to-name table in which id 0 maps to "_all".
 */
package com.nordevex.mbtirgtest;

import android.util.SparseArray;

public abstract class DataBindingKeys {

    public static final SparseArray<String> keyNames = new SparseArray<String>(1);

    static {
        keyNames.put(0, "_all");
    }
}
