/*
 * Binds the cell_bottomsheet_airport_facility layout to typed fields: the ConstraintLayout root,
 * kept as both rootView and itemFacility, an ImageView and a TextView. Callers inflate it,
 * optionally into a parent, or bind an existing root. bind checks the icon before the label and
 * reports the first missing id through a NullPointerException.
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

public final class CellBottomsheetAirportFacilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemFacility;

  @NonNull
  public final ImageView ivFacility;

  @NonNull
  public final TextView tvFacilityLabel;

  private CellBottomsheetAirportFacilityBinding(@NonNull ConstraintLayout rootView,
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
  public static CellBottomsheetAirportFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBottomsheetAirportFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind expects. With
    // attachToParent true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.cell_bottomsheet_airport_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBottomsheetAirportFacilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemFacility is the same object as rootView. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, and no id check applies to it.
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

      return new CellBottomsheetAirportFacilityBinding((ConstraintLayout) rootView, itemFacility,
          ivFacility, tvFacilityLabel);
    }
    // Only reached through a break, when id still holds the id of the child for which
    // findChildViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
