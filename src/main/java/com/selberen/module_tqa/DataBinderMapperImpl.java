/*
 * Maps layout resource ids to data-binding classes for this module. getDataBinder looks the layout
 * up in layoutIdMap, checks the root view's tag and builds the matching binding.
 * collectDependencies hands the framework the mappers of two other libraries. Tag strings resolve
 * to layout ids through LayoutIds.layoutIds, and numeric ids resolve to names through
 * IdNames.names.
 */
package com.selberen.module_tqa;

import app.res.LayoutIds;
import app.res.IdNames;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selberen.module_tqa.databinding.TqaActivityDailyTestBindingImpl;

import java.util.ArrayList;
import java.util.List;
import com.selberen.module_tqa.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_TQAACTIVITYDAILYTEST = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local layout constants start at 1.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.tqa_activity_daily_test, LAYOUT_TQAACTIVITYDAILYTEST);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // A layout from outside this module yields 0 here, so the method returns null without reading
    // the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TQAACTIVITYDAILYTEST: {
          // Only this exact tag is accepted; any other non-null tag throws
          // IllegalArgumentException.
          if ("layout/tqa_activity_daily_test_0".equals(tag)) {
            return new TqaActivityDailyTestBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for tqa_activity_daily_test is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, an untagged first view throws; every other path, including a tagged one,
    // returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same result as a null tag.
    Integer tmpVal = (Integer) LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = (String) IdNames.names.get(localId);
    return tmpVal;
  }
}
