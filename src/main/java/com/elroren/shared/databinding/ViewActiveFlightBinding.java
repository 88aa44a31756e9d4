/*
 * Binds the view_active_flight layout, whose root is a ConstraintLayout, into typed fields for a
 * ViewPager2, a DotsIndicator, a ShimmerFrameLayout, a Guideline, a nested ConstraintLayout and
 * several text views. inflate creates the tree and hands it to bind. bind looks each id up under
 * the root and constructs the binding only when all are found, otherwise throwing with the missing
 * id's name. The container field is not looked up at all, because bind reuses the root itself, so
 * container and getRoot refer to the same view.
 */
package com.elroren.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elroren.shared.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ViewActiveFlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCardMyFlight;

  /**
   * Holds the root view, not a separate child, so anything done through it is done to the view
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DotsIndicator dotIndicator;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout lvCard;

  @NonNull
  public final ViewPager2 rcvActiveFlight;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final AppCompatTextView tvCardMyFlightDescription;

  @NonNull
  public final AppCompatTextView tvCardMyFlightTitle;

  @NonNull
  public final AppCompatTextView tvSeeAll;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewActiveFlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCardMyFlight, @NonNull ConstraintLayout container,
      @NonNull DotsIndicator dotIndicator, @NonNull Guideline guideline,
      @NonNull ConstraintLayout lvCard, @NonNull ViewPager2 rcvActiveFlight,
      @NonNull ShimmerFrameLayout shimmer, @NonNull AppCompatTextView tvCardMyFlightDescription,
      @NonNull AppCompatTextView tvCardMyFlightTitle, @NonNull AppCompatTextView tvSeeAll,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCardMyFlight = btnCardMyFlight;
    this.container = container;
    this.dotIndicator = dotIndicator;
    this.guideline = guideline;
    this.lvCard = lvCard;
    this.rcvActiveFlight = rcvActiveFlight;
    this.shimmer = shimmer;
    this.tvCardMyFlightDescription = tvCardMyFlightDescription;
    this.tvCardMyFlightTitle = tvCardMyFlightTitle;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActiveFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActiveFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the ConstraintLayout itself that bind
    // casts, and a true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_active_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast when container is set, right after the
   * first lookup, so a root of another type throws ClassCastException before the remaining ids are
   * checked, unless btnCardMyFlight is already missing.
   */
  @NonNull
  public static ViewActiveFlightBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCardMyFlight;
      AppCompatTextView btnCardMyFlight = ViewBindings.findChildViewById(rootView, id);
      if (btnCardMyFlight == null) {
        break missingId;
      }

      // The root view itself is the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups resume after container, and a missing dotIndicator, for example, leaves id at
      // R.id.dotIndicator so the message names that resource.
      id = R.id.dotIndicator;
      DotsIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lvCard;
      ConstraintLayout lvCard = ViewBindings.findChildViewById(rootView, id);
      if (lvCard == null) {
        break missingId;
      }

      id = R.id.rcvActiveFlight;
      // The result is cast to ViewPager2 on assignment, so a view with this id but of another
      // class fails with ClassCastException instead of a missing-id report.
      ViewPager2 rcvActiveFlight = ViewBindings.findChildViewById(rootView, id);
      if (rcvActiveFlight == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tvCardMyFlightDescription;
      AppCompatTextView tvCardMyFlightDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMyFlightDescription == null) {
        break missingId;
      }

      id = R.id.tvCardMyFlightTitle;
      AppCompatTextView tvCardMyFlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMyFlightTitle == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      AppCompatTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, so both fields hold the
      // same object.
      return new ViewActiveFlightBinding((ConstraintLayout) rootView, btnCardMyFlight, container,
          dotIndicator, guideline, lvCard, rcvActiveFlight, shimmer, tvCardMyFlightDescription,
          tvCardMyFlightTitle, tvSeeAll, tvTitle);
    }
    // Reached only through break, and getResourceName gives the full name of the id assigned last,
    // which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
