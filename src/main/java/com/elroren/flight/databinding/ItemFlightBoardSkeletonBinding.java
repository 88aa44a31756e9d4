/*
 * Wraps the item_flight_board_skeleton layout, whose LinearLayoutCompat root has no child views
 * looked up by id, so the binding holds only the root. The inflate methods pass the inflated view
 * to bind, which checks it for null and casts it.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elroren.flight.R;

public final class ItemFlightBoardSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ItemFlightBoardSkeletonBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightBoardSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightBoardSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flight_board_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightBoardSkeletonBinding bind(@NonNull View rootView) {
    // Guards callers that ignore the @NonNull annotation, throwing a NullPointerException whose
    // message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so this cast is the only check: a root of another type throws
    // ClassCastException.
    return new ItemFlightBoardSkeletonBinding((LinearLayoutCompat) rootView);
  }
}
