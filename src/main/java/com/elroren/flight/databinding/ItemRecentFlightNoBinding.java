/*
 * Wraps the item_recent_flight_no layout and keeps typed references to its root and its five
 * required children. Both inflate overloads end in bind, which looks each child up by id in a
 * fixed order and throws if one is absent, so an instance exists only when every view is present.
 * All fields are final and set once by the private constructor.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.flight.R;

public final class ItemRecentFlightNoBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public container field points to this same view, not to a separate
   * child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imvClose;

  @NonNull
  public final AppCompatImageView imvIcon;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemRecentFlightNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imvClose,
      @NonNull AppCompatImageView imvIcon, @NonNull View line,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imvClose = imvClose;
    this.imvIcon = imvIcon;
    this.line = line;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentFlightNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it;
   * inflation itself always passes false, so the view is added only once.
   */
  @NonNull
  public static ItemRecentFlightNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent_flight_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentFlightNoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view: with imvClose found but imvIcon absent, the message ends in the imvIcon resource name.
    missingId: {
      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // child is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imvClose;
      AppCompatImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imvIcon;
      AppCompatImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRecentFlightNoBinding((ConstraintLayout) rootView, container, imvClose,
          imvIcon, line, tvDescription, tvTitle);
    }
    // getResourceName turns the numeric id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
