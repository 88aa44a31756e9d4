/*
 * Gives typed, non-null access to the views of the view_home_top_section layout so callers need no
 * findViewById casts. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up each required child by id in a fixed order and fails fast with an exception naming the
 * first id it cannot find. A binding is built only after every lookup succeeds, so each public
 * field refers to a view inside the same root, and the object keeps no other state.
 */
package com.elroren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elroren.home.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Instances come only from bind, since the constructor is private. The fields are final, so a
 * binding stays tied to the one view tree it was made from.
 */
public final class ViewHomeTopSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the one returned by getRoot(), because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final AppCompatImageView imvBadgeNotification;

  @NonNull
  public final AppCompatImageView imvCenterBanner;

  @NonNull
  public final AppCompatImageView imvNotification;

  @NonNull
  public final AppCompatImageView ivQrScan;

  @NonNull
  public final ConstraintLayout lvBackground;

  @NonNull
  public final ConstraintLayout lvSearch;

  @NonNull
  public final ConstraintLayout lvTopSection;

  /**
   * Typed as ViewPager2, not RecyclerView, despite the rcv prefix.
   */
  @NonNull
  public final ViewPager2 rcvHeroBanner;

  @NonNull
  public final RecyclerView rcvMenu;

  @NonNull
  public final ShimmerFrameLayout shimmerHeroBanner;

  @NonNull
  public final ShimmerFrameLayout shimmerMenu;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final View viewSplit;

  /**
   * Only stores the references. Every check that the views exist happens in bind before this runs.
   */
  private ViewHomeTopSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull DotsIndicator dotsIndicator,
      @NonNull AppCompatImageView imvBadgeNotification, @NonNull AppCompatImageView imvCenterBanner,
      @NonNull AppCompatImageView imvNotification, @NonNull AppCompatImageView ivQrScan,
      @NonNull ConstraintLayout lvBackground, @NonNull ConstraintLayout lvSearch,
      @NonNull ConstraintLayout lvTopSection, @NonNull ViewPager2 rcvHeroBanner,
      @NonNull RecyclerView rcvMenu, @NonNull ShimmerFrameLayout shimmerHeroBanner,
      @NonNull ShimmerFrameLayout shimmerMenu, @NonNull AppCompatTextView tvSearch,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.container = container;
    this.dotsIndicator = dotsIndicator;
    this.imvBadgeNotification = imvBadgeNotification;
    this.imvCenterBanner = imvCenterBanner;
    this.imvNotification = imvNotification;
    this.ivQrScan = ivQrScan;
    this.lvBackground = lvBackground;
    this.lvSearch = lvSearch;
    this.lvTopSection = lvTopSection;
    this.rcvHeroBanner = rcvHeroBanner;
    this.rcvMenu = rcvMenu;
    this.shimmerHeroBanner = shimmerHeroBanner;
    this.shimmerMenu = shimmerMenu;
    this.tvSearch = tvSearch;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeTopSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeTopSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root rather than the parent.
    // Attaching is done by hand below, so bind still receives the layout root.
    View root = inflater.inflate(R.layout.view_home_top_section, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeTopSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Throws ClassCastException if the view handed in is not a ConstraintLayout, before any id
      // is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dotsIndicator;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has this id.
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.imvBadgeNotification;
      AppCompatImageView imvBadgeNotification = ViewBindings.findChildViewById(rootView, id);
      if (imvBadgeNotification == null) {
        break missingId;
      }

      id = R.id.imvCenterBanner;
      AppCompatImageView imvCenterBanner = ViewBindings.findChildViewById(rootView, id);
      if (imvCenterBanner == null) {
        break missingId;
      }

      id = R.id.imvNotification;
      AppCompatImageView imvNotification = ViewBindings.findChildViewById(rootView, id);
      if (imvNotification == null) {
        break missingId;
      }

      id = R.id.ivQrScan;
      AppCompatImageView ivQrScan = ViewBindings.findChildViewById(rootView, id);
      if (ivQrScan == null) {
        break missingId;
      }

      id = R.id.lvBackground;
      ConstraintLayout lvBackground = ViewBindings.findChildViewById(rootView, id);
      if (lvBackground == null) {
        break missingId;
      }

      id = R.id.lvSearch;
      ConstraintLayout lvSearch = ViewBindings.findChildViewById(rootView, id);
      if (lvSearch == null) {
        break missingId;
      }

      id = R.id.lvTopSection;
      ConstraintLayout lvTopSection = ViewBindings.findChildViewById(rootView, id);
      if (lvTopSection == null) {
        break missingId;
      }

      id = R.id.rcvHeroBanner;
      ViewPager2 rcvHeroBanner = ViewBindings.findChildViewById(rootView, id);
      if (rcvHeroBanner == null) {
        break missingId;
      }

      id = R.id.rcvMenu;
      RecyclerView rcvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rcvMenu == null) {
        break missingId;
      }

      id = R.id.shimmerHeroBanner;
      ShimmerFrameLayout shimmerHeroBanner = ViewBindings.findChildViewById(rootView, id);
      if (shimmerHeroBanner == null) {
        break missingId;
      }

      id = R.id.shimmerMenu;
      ShimmerFrameLayout shimmerMenu = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMenu == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewSplit;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null.
      return new ViewHomeTopSectionBinding((ConstraintLayout) rootView, container, dotsIndicator,
          imvBadgeNotification, imvCenterBanner, imvNotification, ivQrScan, lvBackground, lvSearch,
          lvTopSection, rcvHeroBanner, rcvMenu, shimmerHeroBanner, shimmerMenu, tvSearch, viewSplit
          );
    }
    // For example, if tvSearch and viewSplit are both missing, the break at tvSearch leaves id at
    // R.id.tvSearch, so the message names only tvSearch. getResourceName gives the name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller handling a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
