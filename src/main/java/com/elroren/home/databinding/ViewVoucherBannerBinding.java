/*
 * Binds the view_voucher_banner layout, exposing a ViewPager2, a dots indicator, a shimmer layout
 * and a plain view as final fields next to the root. Both inflate overloads end in bind. bind
 * checks each required child by id in order and throws a NullPointerException naming the first one
 * it cannot find, so a returned binding never holds a null view.
 */
package com.elroren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elroren.home.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ViewVoucherBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * Held as a ViewPager2 even though the name uses an rcv prefix.
   */
  @NonNull
  public final ViewPager2 rcvVoucher;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final View view1;

  private ViewVoucherBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull DotsIndicator dotsIndicator,
      @NonNull ViewPager2 rcvVoucher, @NonNull ShimmerFrameLayout shimmer, @NonNull View view1) {
    this.rootView = rootView;
    this.container = container;
    this.dotsIndicator = dotsIndicator;
    this.rcvVoucher = rcvVoucher;
    this.shimmer = shimmer;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoucherBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of the parent; attaching
    // happens just below.
    View root = inflater.inflate(R.layout.view_voucher_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoucherBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Casting here means a root that is not a ConstraintLayout fails before any child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Order sets which id gets reported: if dotsIndicator and shimmer are both missing, id still
      // holds R.id.dotsIndicator when the block is left.
      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.rcvVoucher;
      ViewPager2 rcvVoucher = ViewBindings.findChildViewById(rootView, id);
      if (rcvVoucher == null) {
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

      return new ViewVoucherBannerBinding((ConstraintLayout) rootView, container, dotsIndicator,
          rcvVoucher, shimmer, view1);
    }
    // Runs only after a break, with id pointing at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
