/*
 * Binds the view_mid_banner layout. inflate builds the view tree, and bind resolves its required
 * children by id into final fields, throwing with the resource name of the first missing id if any
 * is absent. The root must be a ConstraintLayout, and container and getRoot() return that same
 * root object.
 */
package com.elroren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.home.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Keeps no other state; each binding only mirrors one view tree.
 */
public final class ViewMidBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rcvMidBanner;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ViewMidBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rcvMidBanner,
      @NonNull ShimmerFrameLayout shimmer, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.container = container;
    this.rcvMidBanner = rcvMidBanner;
    this.shimmer = shimmer;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMidBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMidBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root. addView below attaches it
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_mid_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMidBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The cast fails with ClassCastException when the root is another type. The same object
      // later serves as both rootView and container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in field order, so the reported id is the earliest missing one: with view1 and
      // view2 both absent, the message names view1.
      id = R.id.rcvMidBanner;
      RecyclerView rcvMidBanner = ViewBindings.findChildViewById(rootView, id);
      if (rcvMidBanner == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ViewMidBannerBinding((ConstraintLayout) rootView, container, rcvMidBanner,
          shimmer, view1, view2);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
