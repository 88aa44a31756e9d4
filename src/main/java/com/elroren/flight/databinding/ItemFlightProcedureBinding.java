/*
 * Gives typed access to the item_flight_procedure layout: its ConstraintLayout root, a
 * ShapeableImageView, a plain View and three text views. Both inflate methods end in bind, which
 * casts the root, finds the five children by id in a fixed order and throws a NullPointerException
 * naming the first missing one. On success, rootView and container are the same object.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.flight.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemFlightProcedureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A material ShapeableImageView, so its shape and stroke can be changed through that class's own
   * methods without a cast.
   */
  @NonNull
  public final ShapeableImageView imv;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvSeeMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemFlightProcedureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView imv, @NonNull View line,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSeeMore,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imv = imv;
    this.line = line;
    this.tvDescription = tvDescription;
    this.tvSeeMore = tvSeeMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightProcedureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightProcedureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params of the
    // parent's type while returning the root itself; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_flight_procedure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightProcedureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root view itself serves as the container
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.imv;
      // The generic result is cast on assignment, so a view with this id that is not a
      // ShapeableImageView throws ClassCastException rather than breaking out.
      ShapeableImageView imv = ViewBindings.findChildViewById(rootView, id);
      if (imv == null) {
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

      id = R.id.tvSeeMore;
      AppCompatTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFlightProcedureBinding((ConstraintLayout) rootView, container, imv, line,
          tvDescription, tvSeeMore, tvTitle);
    }
    // id holds the failed lookup, tried in the order imv, line, tvDescription, tvSeeMore, tvTitle,
    // so only the first missing view in that order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
