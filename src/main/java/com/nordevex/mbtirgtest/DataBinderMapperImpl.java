/*
 * Supplies data binding with id names and layout ids for this module and chains four dependency
 * mappers. Layout tags are looked up in LayoutIdRegistry and id names in DataBindingKeys.
 */
package com.nordevex.mbtirgtest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public final String convertBrIdToString(int localId) {
        // Only id 0 is registered, as "_all", and SparseArray.get returns null for any other id.
        return DataBindingKeys.keyNames.get(localId);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.selberen.module_daily_test_content.DataBinderMapperImpl());
        result.add(new com.selberen.module_tqa.DataBinderMapperImpl());
        return result;
    }

    /**
     * SparseIntArray.get yields 0 for absent keys, so the tag checks below run only for layout ids
     * stored with a positive value.
     */
    public static final SparseIntArray viewTagSparseArray = new SparseIntArray(0);

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final Integer layoutId = LayoutIdRegistry.layoutIds.get(tag);
        // A tag missing from the map gives 0, the same result as a null tag.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        if (viewTagSparseArray.get(layoutId) > 0) {
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
        }
        // Once the tag check passes, no binding is built here and the result is null.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // Null or empty arrays return null before views[0] is read, and only the first view's tag
        // is checked.
        if (views == null || views.length == 0) {
            return null;
        }
        if (viewTagSparseArray.get(layoutId) > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
