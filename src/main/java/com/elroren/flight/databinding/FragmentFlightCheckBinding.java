/*
 * Binds the views of the fragment_flight_check layout to typed final fields, so callers reach them
 * without repeated id lookups. Callers either use inflate, which inflates the layout and passes
 * its root to bind, or call bind on a root they already hold. bind looks up every required id in a
 * fixed order and wraps two sub-views in their own binding objects. It builds the holder only
 * after every lookup succeeds. The first id that is not found ends the search with a
 * NullPointerException naming that id.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elroren.flight.R;
import com.elroren.shared.databinding.ViewActiveFlightBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentFlightCheckBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final Group groupTutorial;

  @NonNull
  public final AppCompatImageView imvTriangle;

  @NonNull
  public final LinearLayoutCompat lvBottomBanner;

  @NonNull
  public final LinearLayoutCompat lvMidBanner;

  /**
   * Holds a nested binding rather than a View: bind finds the lvMyFlight view and wraps it with
   * ViewActiveFlightBinding.bind before storing it here.
   */
  @NonNull
  public final ViewActiveFlightBinding lvMyFlight;

  @NonNull
  public final ConstraintLayout lvPagerBanner;

  @NonNull
  public final ViewPager2 pagerBanner;

  @NonNull
  public final RecyclerView rcvMidBanner;

  @NonNull
  public final ShimmerFrameLayout shimmerBottomBanner;

  @NonNull
  public final ShimmerFrameLayout shimmerMidBanner;

  @NonNull
  public final View tutorialView;

  @NonNull
  public final View tutorialViewTopSection;

  @NonNull
  public final AppCompatTextView tvTutorial;

  /**
   * Also a nested binding, built by ViewTopCheckFlightBinding.bind from the view found under
   * viewTopToolBar.
   */
  @NonNull
  public final ViewTopCheckFlightBinding viewTopToolBar;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling this.
   */
  private FragmentFlightCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull Group groupTutorial,
      @NonNull AppCompatImageView imvTriangle, @NonNull LinearLayoutCompat lvBottomBanner,
      @NonNull LinearLayoutCompat lvMidBanner, @NonNull ViewActiveFlightBinding lvMyFlight,
      @NonNull ConstraintLayout lvPagerBanner, @NonNull ViewPager2 pagerBanner,
      @NonNull RecyclerView rcvMidBanner, @NonNull ShimmerFrameLayout shimmerBottomBanner,
      @NonNull ShimmerFrameLayout shimmerMidBanner, @NonNull View tutorialView,
      @NonNull View tutorialViewTopSection, @NonNull AppCompatTextView tvTutorial,
      @NonNull ViewTopCheckFlightBinding viewTopToolBar) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.groupTutorial = groupTutorial;
    this.imvTriangle = imvTriangle;
    this.lvBottomBanner = lvBottomBanner;
    this.lvMidBanner = lvMidBanner;
    this.lvMyFlight = lvMyFlight;
    this.lvPagerBanner = lvPagerBanner;
    this.pagerBanner = pagerBanner;
    this.rcvMidBanner = rcvMidBanner;
    this.shimmerBottomBanner = shimmerBottomBanner;
    this.shimmerMidBanner = shimmerMidBanner;
    this.tutorialView = tutorialView;
    this.tutorialViewTopSection = tutorialViewTopSection;
    this.tvTutorial = tvTutorial;
    this.viewTopToolBar = viewTopToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. A given parent only supplies layout params,
    // and the view is added by hand below, so bind always receives the layout root rather than the
    // parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.fragment_flight_check, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break id still names the view that
      // was not found, and all later lookups are skipped.
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.groupTutorial;
      Group groupTutorial = ViewBindings.findChildViewById(rootView, id);
      if (groupTutorial == null) {
        break missingId;
      }

      id = R.id.imvTriangle;
      AppCompatImageView imvTriangle = ViewBindings.findChildViewById(rootView, id);
      if (imvTriangle == null) {
        break missingId;
      }

      id = R.id.lvBottomBanner;
      LinearLayoutCompat lvBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (lvBottomBanner == null) {
        break missingId;
      }

      id = R.id.lvMidBanner;
      LinearLayoutCompat lvMidBanner = ViewBindings.findChildViewById(rootView, id);
      if (lvMidBanner == null) {
        break missingId;
      }

      id = R.id.lvMyFlight;
      View lvMyFlight = ViewBindings.findChildViewById(rootView, id);
      if (lvMyFlight == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the next lookup, so
      // anything its bind throws surfaces ahead of the checks on the remaining ids.
      ViewActiveFlightBinding binding_lvMyFlight = ViewActiveFlightBinding.bind(lvMyFlight);

      id = R.id.lvPagerBanner;
      ConstraintLayout lvPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (lvPagerBanner == null) {
        break missingId;
      }

      id = R.id.pagerBanner;
      ViewPager2 pagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (pagerBanner == null) {
        break missingId;
      }

      id = R.id.rcvMidBanner;
      RecyclerView rcvMidBanner = ViewBindings.findChildViewById(rootView, id);
      if (rcvMidBanner == null) {
        break missingId;
      }

      id = R.id.shimmerBottomBanner;
      ShimmerFrameLayout shimmerBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBottomBanner == null) {
        break missingId;
      }

      id = R.id.shimmerMidBanner;
      ShimmerFrameLayout shimmerMidBanner = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMidBanner == null) {
        break missingId;
      }

      id = R.id.tutorialView;
      View tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }

      id = R.id.tutorialViewTopSection;
      View tutorialViewTopSection = ViewBindings.findChildViewById(rootView, id);
      if (tutorialViewTopSection == null) {
        break missingId;
      }

      id = R.id.tvTutorial;
      AppCompatTextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      id = R.id.viewTopToolBar;
      View viewTopToolBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopToolBar == null) {
        break missingId;
      }
      ViewTopCheckFlightBinding binding_viewTopToolBar = ViewTopCheckFlightBinding.bind(viewTopToolBar);

      // Reached only after all fifteen lookups succeed. A root that is not a ConstraintLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new FragmentFlightCheckBinding((ConstraintLayout) rootView, dotsIndicator, groupTutorial,
          imvTriangle, lvBottomBanner, lvMidBanner, binding_lvMyFlight, lvPagerBanner, pagerBanner,
          rcvMidBanner, shimmerBottomBanner, shimmerMidBanner, tutorialView, tutorialViewTopSection,
          tvTutorial, binding_viewTopToolBar);
    }
    // Turns the recorded id into its full resource name. For example, if tvTutorial is absent, id
    // holds R.id.tvTutorial and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
