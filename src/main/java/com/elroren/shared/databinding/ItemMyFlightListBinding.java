/*
 * Binds the item_my_flight_list layout, a ConstraintLayout root holding a RecyclerView and a text
 * view, into typed fields. inflate always builds the tree with the inflater and passes it to bind.
 * bind looks up both children under the root and throws with the missing id's name if either is
 * absent, so the fields are never null once built.
 */
package com.elroren.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.shared.R;

public final class ItemMyFlightListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMyFlightDetail;

  @NonNull
  public final AppCompatTextView textViewDateFlight;

  private ItemMyFlightListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewMyFlightDetail,
      @NonNull AppCompatTextView textViewDateFlight) {
    this.rootView = rootView;
    this.recyclerViewMyFlightDetail = recyclerViewMyFlightDetail;
    this.textViewDateFlight = textViewDateFlight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFlightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFlightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts, and
    // attaching to parent, which must then be non-null, happens on the next line.
    View root = inflater.inflate(R.layout.item_my_flight_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFlightListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerViewMyFlightDetail;
      RecyclerView recyclerViewMyFlightDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyFlightDetail == null) {
        break missingId;
      }

      id = R.id.textViewDateFlight;
      AppCompatTextView textViewDateFlight = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateFlight == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after both lookups, so a root of another type fails
      // with ClassCastException only when both children exist.
      return new ItemMyFlightListBinding((ConstraintLayout) rootView, recyclerViewMyFlightDetail,
          textViewDateFlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
