/*
 * Binds the cell_airport_facility layout, whose ConstraintLayout root is exposed twice, as
 * getRoot() and as itemFacility, next to an ImageView and a TextView. inflate creates the tree and
 * passes its root to bind. bind casts the root, then finds the two children by id and throws a
 * NullPointerException naming the first missing one.
 */
package com.elroren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.home.R;

public final class CellAirportFacilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemFacility;

  @NonNull
  public final ImageView ivFacility;

  @NonNull
  public final TextView tvFacilityLabel;

  private CellAirportFacilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemFacility, @NonNull ImageView ivFacility,
      @NonNull TextView tvFacilityLabel) {
    this.rootView = rootView;
    this.itemFacility = itemFacility;
    this.ivFacility = ivFacility;
    this.tvFacilityLabel = tvFacilityLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAirportFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAirportFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the cell's own root for bind to use. parent only
    // supplies layout params, and addView follows when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_airport_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAirportFacilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById only searches
      // descendants. A root of another type fails here with a ClassCastException before any id is
      // checked.
      ConstraintLayout itemFacility = (ConstraintLayout) rootView;

      id = R.id.iv_facility;
      ImageView ivFacility = ViewBindings.findChildViewById(rootView, id);
      if (ivFacility == null) {
        break missingId;
      }

      id = R.id.tv_facility_label;
      TextView tvFacilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFacilityLabel == null) {
        break missingId;
      }

      return new CellAirportFacilityBinding((ConstraintLayout) rootView, itemFacility, ivFacility,
          tvFacilityLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
