/*
 * RecyclerView holder that starts with an empty SparseArray of views keyed by int id, which
 * nothing in this class fills.
 */
package com.nordevex.mbtirgtest.base;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views;

    public BaseHolder(View view) {
        super(view);
        new ArrayMap();
        view.getContext();
        this.views = new SparseArray<>();
    }
}
