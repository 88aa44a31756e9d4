/*
 * Maps layout ids and layout tags to data-binding classes so the binding runtime can build the
 * scan-boarding-pass fragment binding. A layout id is turned into a local constant through a
 * static table, then the root view's tag is checked before construction. The nested classes hold
 * the reverse tag-to-layout map and the variable-id names, and collectDependencies lists the other
 * modules' mappers.
 */
package com.elroren.flight;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elroren.flight.databinding.FragmentScanBoardingPassBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTSCANBOARDINGPASS = 1;

  /**
   * Keys are layout resource ids and values are local constants starting at 1, so a missing key
   * reads as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elroren.flight.R.layout.fragment_scan_boarding_pass, LAYOUT_FRAGMENTSCANBOARDINGPASS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, fragment_scan_boarding_pass gives 1 and goes on; any other layout gives 0 and
    // falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSCANBOARDINGPASS: {
          // The tag must match exactly, so a view inflated from another layout variant throws
          // here.
          if ("layout/fragment_scan_boarding_pass_0".equals(tag)) {
            return new FragmentScanBoardingPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_boarding_pass is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so after the tag check this returns null for every layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, the same value as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elroren.common.DataBinderMapperImpl());
    result.add(new com.elroren.resource.DataBinderMapperImpl());
    result.add(new com.elroren.shared.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_scan_boarding_pass_0", com.elroren.flight.R.layout.fragment_scan_boarding_pass);
    }
  }
}
