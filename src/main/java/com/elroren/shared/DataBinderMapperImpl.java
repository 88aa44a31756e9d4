/*
 * Resolves data bindings for two layouts, item_active_flight and item_active_flight_step. It turns
 * a layout resource id into a local constant and checks the root view's tag before building the
 * matching binding. getLayoutId maps in the opposite direction, from tag to resource id, and
 * convertBrIdToString maps binding ids to names. collectDependencies lists three mappers from
 * other packages, and the lookup tables are static and filled once.
 */
package com.elroren.shared;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elroren.shared.databinding.ItemActiveFlightBindingImpl;
import com.elroren.shared.databinding.ItemActiveFlightStepBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, which
   * getDataBinder treats as no match.
   */
  private static final int LAYOUT_ITEMACTIVEFLIGHT = 1;

  private static final int LAYOUT_ITEMACTIVEFLIGHTSTEP = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_active_flight, LAYOUT_ITEMACTIVEFLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_active_flight_step, LAYOUT_ITEMACTIVEFLIGHTSTEP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layout ids outside this module map to 0 and fall through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMACTIVEFLIGHT: {
          // The tag must match exactly; this layout with any other tag throws instead of returning
          // null.
          if ("layout/item_active_flight_0".equals(tag)) {
            return new ItemActiveFlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_active_flight is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVEFLIGHTSTEP: {
          if ("layout/item_active_flight_step_0".equals(tag)) {
            return new ItemActiveFlightStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_active_flight_step is invalid. Received: " + tag);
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
    // Only the tag is checked here; known and unknown layouts alike end in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, the tag layout/item_active_flight_0 yields R.layout.item_active_flight; null or
    // unlisted tags give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, to _all; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list of new mappers is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elroren.common.DataBinderMapperImpl());
    result.add(new com.elroren.resource.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized on first access, so each table is built only when first
   * needed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/item_active_flight_0", com.elroren.shared.R.layout.item_active_flight);
      sKeys.put("layout/item_active_flight_step_0", com.elroren.shared.R.layout.item_active_flight_step);
    }
  }
}
