/*
 * Maps layout resource ids to data-binding classes for three layouts of the module. getDataBinder
 * translates a layout id through INTERNAL_LAYOUT_ID_LOOKUP into a local constant, checks the root
 * view's tag and builds the matching binding; an unknown id yields null. getLayoutId and
 * convertBrIdToString look names up in shared tables, and collectDependencies lists two further
 * mappers from libraries.
 */
package com.selberen.module_daily_test_content;

import app.res.IdNames;

import support.LayoutIdLookup;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selberen.module_daily_test_content.databinding.DtcActivityMryyBindingImpl;
import com.selberen.module_daily_test_content.databinding.DtcFragDailyTestListBindingImpl;
import com.selberen.module_daily_test_content.databinding.DtcFragMryyListBindingImpl;

import java.util.ArrayList;
import java.util.List;
import com.selberen.module_daily_test_content.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key; the > 0
   * tests below rely on that.
   */
  private static final int LAYOUT_DTCACTIVITYMRYY = 1;

  private static final int LAYOUT_DTCFRAGDAILYTESTLIST = 2;

  private static final int LAYOUT_DTCFRAGMRYYLIST = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dtc_activity_mryy, LAYOUT_DTCACTIVITYMRYY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dtc_frag_daily_test_list, LAYOUT_DTCFRAGDAILYTESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dtc_frag_mryy_list, LAYOUT_DTCFRAGMRYYLIST);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not in the table, get returns 0 and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here, before the tag text is compared.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DTCACTIVITYMRYY: {
          // Only the exact tag string is accepted; any other tag for a known layout throws
          // IllegalArgumentException instead of returning null.
          if ("layout/dtc_activity_mryy_0".equals(tag)) {
            return new DtcActivityMryyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dtc_activity_mryy is invalid. Received: " + tag);
        }
        case  LAYOUT_DTCFRAGDAILYTESTLIST: {
          if ("layout/dtc_frag_daily_test_list_0".equals(tag)) {
            // The two list bindings take the view first and the component second, unlike
            // DtcActivityMryyBindingImpl.
            return new DtcFragDailyTestListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dtc_frag_daily_test_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DTCFRAGMRYYLIST: {
          if ("layout/dtc_frag_mryy_list_0".equals(tag)) {
            return new DtcFragMryyListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dtc_frag_mryy_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this overload checks only the first view's tag and still returns null.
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
    // A null tag and a tag absent from LayoutIdLookup.sKeys both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = (String) IdNames.names.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
