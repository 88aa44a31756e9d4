/*
 * Wraps the view_my_flight_loading_state layout, whose root is a ShimmerFrameLayout with no bound
 * children, so bind only checks and casts the root.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elroren.flight.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewMyFlightLoadingStateBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The same object as rootView; bind sets both from one cast.
   */
  @NonNull
  public final ShimmerFrameLayout container;

  private ViewMyFlightLoadingStateBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyFlightLoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyFlightLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Needs a non-null parent when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.view_my_flight_loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyFlightLoadingStateBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this explicit null test and the cast below,
    // which throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout container = (ShimmerFrameLayout) rootView;
    return new ViewMyFlightLoadingStateBinding((ShimmerFrameLayout) rootView, container);
  }
}
