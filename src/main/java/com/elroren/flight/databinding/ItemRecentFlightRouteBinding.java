/*
 * Wraps the item_recent_flight_route layout, which has the same close image, icon, line and title
 * as the flight-number item but no description view. Both inflate overloads route through bind,
 * which checks the four children in order and throws on the first that is missing, so every public
 * field is non-null once built.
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

public final class ItemRecentFlightRouteBinding implements ViewBinding {
  /**
   * Exposed through getRoot; container holds the same object, not a separate child.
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
  public final AppCompatTextView tvTitle;

  private ItemRecentFlightRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imvClose,
      @NonNull AppCompatImageView imvIcon, @NonNull View line,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imvClose = imvClose;
    this.imvIcon = imvIcon;
    this.line = line;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root has no parent layout params and is not attached; the
   * caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static ItemRecentFlightRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentFlightRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent_flight_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentFlightRouteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so breaking out carries it to the error
    // path; if only tvTitle is absent, the first three lookups pass and the message names tvTitle.
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException.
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRecentFlightRouteBinding((ConstraintLayout) rootView, container, imvClose,
          imvIcon, line, tvTitle);
    }
    // Runs only after a break; the resource name makes the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
