/*
 * Gives typed access to the item_flight_date layout: its ConstraintLayout root, one image view and
 * two text views. The inflate methods end in bind, which finds the three children by id in order
 * and throws a NullPointerException naming the first one missing. The root is stored twice, as
 * rootView and as container, and both refer to the same object.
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

public final class ItemFlightDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns, so a change made through either one is seen through the
   * other.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imvCalendar;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvMonth;

  private ItemFlightDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imvCalendar,
      @NonNull AppCompatTextView tvDay, @NonNull AppCompatTextView tvMonth) {
    this.rootView = rootView;
    this.container = container;
    this.imvCalendar = imvCalendar;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params of the parent's type
    // while returning the root itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flight_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root view itself serves as the container
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.imvCalendar;
      AppCompatImageView imvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imvCalendar == null) {
        break missingId;
      }

      id = R.id.tvDay;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      AppCompatTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      return new ItemFlightDateBinding((ConstraintLayout) rootView, container, imvCalendar, tvDay,
          tvMonth);
    }
    // id holds the first child whose lookup failed, checked in the order imvCalendar, tvDay,
    // tvMonth, and getResourceName turns it into a readable name such as one ending in id/tvDay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
