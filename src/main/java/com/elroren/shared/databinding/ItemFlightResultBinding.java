/*
 * Wraps an inflated item_flight_result layout, whose root is a CardView, and holds a typed
 * reference to each child view the class needs. Callers either let inflate create the view tree or
 * hand an existing tree to bind, and both paths end in bind. bind looks each id up under the root
 * and calls the private constructor only after every lookup has succeeded. A layout that lacks any
 * of the ids makes bind throw instead of returning a partly filled binding, so each public field
 * can be read without a null check. The object keeps no other state, and its fields are fixed once
 * built.
 */
package com.elroren.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.swipe_layout.SwipeLayout;
import com.elroren.shared.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind, since the constructor is private, and each one refers only to the
 * view tree it was bound to, so a fresh inflation needs a fresh binding.
 */
public final class ItemFlightResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a CardView rather than a plain
   * View.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Public final, so callers read views directly, and no field can be reassigned once bind has
   * built the object.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final ConstraintLayout buttonDelete;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ShapeableImageView imvAirlineLogo;

  @NonNull
  public final AppCompatImageView imvAot;

  @NonNull
  public final AppCompatImageView imvDelete;

  @NonNull
  public final AppCompatImageView imvDotLeft;

  @NonNull
  public final AppCompatImageView imvDotRight;

  @NonNull
  public final AppCompatImageView imvNotify;

  @NonNull
  public final AppCompatImageView imvNotifyCheck;

  @NonNull
  public final AppCompatImageView imvShare;

  /**
   * Typed as plain View, so the lookup in bind accepts whatever view class carries this id, and
   * only View methods are available through this field.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout lvTopSection;

  /**
   * Found under the root like every other child, so it is a descendant of the CardView and never
   * the root itself.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final AppCompatTextView tvBaggage;

  @NonNull
  public final AppCompatTextView tvBaggageLabel;

  @NonNull
  public final AppCompatTextView tvCheckInRow;

  @NonNull
  public final AppCompatTextView tvCheckInRowLabel;

  @NonNull
  public final AppCompatTextView tvDestination;

  @NonNull
  public final AppCompatTextView tvDestinationAirport;

  @NonNull
  public final AppCompatTextView tvFlightNumber;

  @NonNull
  public final AppCompatTextView tvFlightStatus;

  @NonNull
  public final AppCompatTextView tvGate;

  @NonNull
  public final AppCompatTextView tvGateLabel;

  @NonNull
  public final AppCompatTextView tvOrigin;

  @NonNull
  public final AppCompatTextView tvOriginAirport;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTimeDestination;

  @NonNull
  public final AppCompatTextView tvTimeDestinationPlus;

  @NonNull
  public final AppCompatTextView tvTimeOrigin;

  @NonNull
  public final AppCompatTextView tvUpdate;

  @NonNull
  public final ConstraintLayout viewFlight;

  /**
   * Only stores references and makes no checks of its own, because bind has already left on any
   * null lookup and passes the root in already cast.
   */
  private ItemFlightResultBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull ConstraintLayout buttonDelete,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ShapeableImageView imvAirlineLogo, @NonNull AppCompatImageView imvAot,
      @NonNull AppCompatImageView imvDelete, @NonNull AppCompatImageView imvDotLeft,
      @NonNull AppCompatImageView imvDotRight, @NonNull AppCompatImageView imvNotify,
      @NonNull AppCompatImageView imvNotifyCheck, @NonNull AppCompatImageView imvShare,
      @NonNull View line, @NonNull ConstraintLayout lvTopSection, @NonNull SwipeLayout swipeLayout,
      @NonNull AppCompatTextView tvBaggage, @NonNull AppCompatTextView tvBaggageLabel,
      @NonNull AppCompatTextView tvCheckInRow, @NonNull AppCompatTextView tvCheckInRowLabel,
      @NonNull AppCompatTextView tvDestination, @NonNull AppCompatTextView tvDestinationAirport,
      @NonNull AppCompatTextView tvFlightNumber, @NonNull AppCompatTextView tvFlightStatus,
      @NonNull AppCompatTextView tvGate, @NonNull AppCompatTextView tvGateLabel,
      @NonNull AppCompatTextView tvOrigin, @NonNull AppCompatTextView tvOriginAirport,
      @NonNull AppCompatTextView tvText, @NonNull AppCompatTextView tvTimeDestination,
      @NonNull AppCompatTextView tvTimeDestinationPlus, @NonNull AppCompatTextView tvTimeOrigin,
      @NonNull AppCompatTextView tvUpdate, @NonNull ConstraintLayout viewFlight) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView2 = appCompatImageView2;
    this.buttonDelete = buttonDelete;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imvAirlineLogo = imvAirlineLogo;
    this.imvAot = imvAot;
    this.imvDelete = imvDelete;
    this.imvDotLeft = imvDotLeft;
    this.imvDotRight = imvDotRight;
    this.imvNotify = imvNotify;
    this.imvNotifyCheck = imvNotifyCheck;
    this.imvShare = imvShare;
    this.line = line;
    this.lvTopSection = lvTopSection;
    this.swipeLayout = swipeLayout;
    this.tvBaggage = tvBaggage;
    this.tvBaggageLabel = tvBaggageLabel;
    this.tvCheckInRow = tvCheckInRow;
    this.tvCheckInRowLabel = tvCheckInRowLabel;
    this.tvDestination = tvDestination;
    this.tvDestinationAirport = tvDestinationAirport;
    this.tvFlightNumber = tvFlightNumber;
    this.tvFlightStatus = tvFlightStatus;
    this.tvGate = tvGate;
    this.tvGateLabel = tvGateLabel;
    this.tvOrigin = tvOrigin;
    this.tvOriginAirport = tvOriginAirport;
    this.tvText = tvText;
    this.tvTimeDestination = tvTimeDestination;
    this.tvTimeDestinationPlus = tvTimeDestinationPlus;
    this.tvTimeOrigin = tvTimeOrigin;
    this.tvUpdate = tvUpdate;
    this.viewFlight = viewFlight;
  }

  /**
   * Returns the same CardView instance on every call, and the narrower return type lets callers
   * use CardView methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout's root attributes get no LayoutParams from a
   * parent and the returned view is left unattached.
   */
  @NonNull
  public static ItemFlightResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because the method calls
   * parent.addView directly.
   */
  @NonNull
  public static ItemFlightResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflater.inflate returns the layout's own root
    // instead of the parent, while the parent is still used to build LayoutParams for that root.
    View root = inflater.inflate(R.layout.item_flight_result, parent, false);
    // Attaching by hand after inflation keeps root pointing at the CardView that bind casts, with
    // the same end result as letting the inflater attach it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws here, after the view may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere, but rootView must be the CardView root of this layout,
   * since the final cast fails with ClassCastException for any other root type, and a tree lacking
   * one of the ids throws before that cast is reached.
   */
  @NonNull
  public static ItemFlightResultBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // id is declared outside the labelled block so that after a break it still names the view that
    // was not found, and because the block's normal exit is the return, control falls out of it
    // only through break.
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when no view has the id.
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        // Stopping at the first null skips the later lookups, so if both imvShare and tvGate were
        // absent, only imvShare would be reported because it is looked up first.
        break missingId;
      }

      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      ConstraintLayout buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.imvAirlineLogo;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but of another class raises ClassCastException here rather than taking the break path.
      ShapeableImageView imvAirlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvAirlineLogo == null) {
        break missingId;
      }

      id = R.id.imvAot;
      AppCompatImageView imvAot = ViewBindings.findChildViewById(rootView, id);
      if (imvAot == null) {
        break missingId;
      }

      id = R.id.imvDelete;
      AppCompatImageView imvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imvDelete == null) {
        break missingId;
      }

      id = R.id.imvDotLeft;
      AppCompatImageView imvDotLeft = ViewBindings.findChildViewById(rootView, id);
      if (imvDotLeft == null) {
        break missingId;
      }

      id = R.id.imvDotRight;
      AppCompatImageView imvDotRight = ViewBindings.findChildViewById(rootView, id);
      if (imvDotRight == null) {
        break missingId;
      }

      id = R.id.imvNotify;
      AppCompatImageView imvNotify = ViewBindings.findChildViewById(rootView, id);
      if (imvNotify == null) {
        break missingId;
      }

      id = R.id.imvNotifyCheck;
      AppCompatImageView imvNotifyCheck = ViewBindings.findChildViewById(rootView, id);
      if (imvNotifyCheck == null) {
        break missingId;
      }

      id = R.id.imvShare;
      AppCompatImageView imvShare = ViewBindings.findChildViewById(rootView, id);
      if (imvShare == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lvTopSection;
      ConstraintLayout lvTopSection = ViewBindings.findChildViewById(rootView, id);
      if (lvTopSection == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      // Found like the other views, and the binding does nothing to the SwipeLayout beyond
      // exposing it.
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tvBaggage;
      AppCompatTextView tvBaggage = ViewBindings.findChildViewById(rootView, id);
      if (tvBaggage == null) {
        break missingId;
      }

      id = R.id.tvBaggageLabel;
      AppCompatTextView tvBaggageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBaggageLabel == null) {
        break missingId;
      }

      id = R.id.tvCheckInRow;
      AppCompatTextView tvCheckInRow = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInRow == null) {
        break missingId;
      }

      id = R.id.tvCheckInRowLabel;
      AppCompatTextView tvCheckInRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInRowLabel == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      AppCompatTextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvDestinationAirport;
      AppCompatTextView tvDestinationAirport = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationAirport == null) {
        break missingId;
      }

      id = R.id.tvFlightNumber;
      AppCompatTextView tvFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNumber == null) {
        break missingId;
      }

      id = R.id.tvFlightStatus;
      AppCompatTextView tvFlightStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightStatus == null) {
        break missingId;
      }

      id = R.id.tvGate;
      AppCompatTextView tvGate = ViewBindings.findChildViewById(rootView, id);
      if (tvGate == null) {
        break missingId;
      }

      id = R.id.tvGateLabel;
      AppCompatTextView tvGateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGateLabel == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      AppCompatTextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvOriginAirport;
      AppCompatTextView tvOriginAirport = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginAirport == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTimeDestination;
      AppCompatTextView tvTimeDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDestination == null) {
        break missingId;
      }

      id = R.id.tvTimeDestinationPlus;
      AppCompatTextView tvTimeDestinationPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDestinationPlus == null) {
        break missingId;
      }

      id = R.id.tvTimeOrigin;
      AppCompatTextView tvTimeOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOrigin == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      AppCompatTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Last lookup, so reaching the return below means every required id was present.
      id = R.id.viewFlight;
      ConstraintLayout viewFlight = ViewBindings.findChildViewById(rootView, id);
      if (viewFlight == null) {
        break missingId;
      }

      // rootView is cast to CardView only now, after all lookups, so a missing child is reported
      // as a missing id even when the root type is also wrong.
      return new ItemFlightResultBinding((CardView) rootView, appCompatImageView,
          appCompatImageView2, buttonDelete, guidelineLeft, guidelineRight, imvAirlineLogo, imvAot,
          imvDelete, imvDotLeft, imvDotRight, imvNotify, imvNotifyCheck, imvShare, line,
          lvTopSection, swipeLayout, tvBaggage, tvBaggageLabel, tvCheckInRow, tvCheckInRowLabel,
          tvDestination, tvDestinationAirport, tvFlightNumber, tvFlightStatus, tvGate, tvGateLabel,
          tvOrigin, tvOriginAirport, tvText, tvTimeDestination, tvTimeDestinationPlus, tvTimeOrigin,
          tvUpdate, viewFlight);
    }
    // Reached only through a break, with id still holding the missing view's resource id, which
    // getResourceName turns into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it, and its message
    // carries the full resource name, for example that of tvGate when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
