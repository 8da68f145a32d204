/*
 * Abstract RecyclerView adapter base whose holders are BaseHolder; it adds no members.
 */
package com.nordevex.mbtirgtest.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter extends RecyclerView.Adapter<BaseHolder> {
}
