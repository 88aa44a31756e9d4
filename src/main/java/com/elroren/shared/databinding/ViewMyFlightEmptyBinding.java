/*
 * Gives typed access to the empty-flight layout: its add-flight button, a constraint Group, an
 * image and two text views. Inflation always passes through bind, which resolves each required
 * child by id and fails on the first one that is absent, so every field of a built holder is
 * non-null. getRoot and the public rootView field return the same ConstraintLayout.
 */
package com.elroren.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.button.CommonButtonView;
import com.elroren.shared.R;

public final class ViewMyFlightEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CommonButtonView btnAddFlight;

  /**
   * A constraint Group sets the visibility of every view it references, so changing this one field
   * shows or hides several views together.
   */
  @NonNull
  public final Group groupHideButtonAndDescription;

  @NonNull
  public final AppCompatImageView imvNoFlight;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNoFlightDescription;

  @NonNull
  public final AppCompatTextView tvNoFlightTitle;

  private ViewMyFlightEmptyBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CommonButtonView btnAddFlight, @NonNull Group groupHideButtonAndDescription,
      @NonNull AppCompatImageView imvNoFlight, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvNoFlightDescription, @NonNull AppCompatTextView tvNoFlightTitle) {
    this.rootView_ = rootView_;
    this.btnAddFlight = btnAddFlight;
    this.groupHideButtonAndDescription = groupHideButtonAndDescription;
    this.imvNoFlight = imvNoFlight;
    this.rootView = rootView;
    this.tvNoFlightDescription = tvNoFlightDescription;
    this.tvNoFlightTitle = tvNoFlightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewMyFlightEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyFlightEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root rather than the parent,
    // while the parent still provides layout parameters; adding the view afterwards keeps that
    // root. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_my_flight_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyFlightEmptyBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // id is set before every lookup, so after a break it holds the first missing id. With all five
    // views present the block returns and the throw below is skipped.
    missingId: {
      id = R.id.btnAddFlight;
      CommonButtonView btnAddFlight = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFlight == null) {
        break missingId;
      }

      id = R.id.groupHideButtonAndDescription;
      Group groupHideButtonAndDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupHideButtonAndDescription == null) {
        break missingId;
      }

      id = R.id.imvNoFlight;
      AppCompatImageView imvNoFlight = ViewBindings.findChildViewById(rootView, id);
      if (imvNoFlight == null) {
        break missingId;
      }

      // The bound view itself must be a ConstraintLayout, or this cast throws ClassCastException
      // before the text views are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvNoFlightDescription;
      AppCompatTextView tvNoFlightDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFlightDescription == null) {
        break missingId;
      }

      id = R.id.tvNoFlightTitle;
      AppCompatTextView tvNoFlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFlightTitle == null) {
        break missingId;
      }

      return new ViewMyFlightEmptyBinding(rootLayout, btnAddFlight,
          groupHideButtonAndDescription, imvNoFlight, rootLayout,
          tvNoFlightDescription, tvNoFlightTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
