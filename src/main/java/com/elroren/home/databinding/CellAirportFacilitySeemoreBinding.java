/*
 * Binds the cell_airport_facility_seemore layout, holding its ConstraintLayout root both as
 * getRoot() and as itemFacilitySeemore, plus an ImageView and a TextView. It uses the same child
 * ids as the plain facility cell, so views of both layouts expose matching fields. bind resolves
 * them in order and throws a NullPointerException naming the first id it lacks.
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

public final class CellAirportFacilitySeemoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemFacilitySeemore;

  @NonNull
  public final ImageView ivFacility;

  @NonNull
  public final TextView tvFacilityLabel;

  private CellAirportFacilitySeemoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemFacilitySeemore, @NonNull ImageView ivFacility,
      @NonNull TextView tvFacilityLabel) {
    this.rootView = rootView;
    this.itemFacilitySeemore = itemFacilitySeemore;
    this.ivFacility = ivFacility;
    this.tvFacilityLabel = tvFacilityLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAirportFacilitySeemoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAirportFacilitySeemoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is this layout's root, not parent.
    // When attachToParent is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cell_airport_facility_seemore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAirportFacilitySeemoreBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names the lookup that failed, e.g. R.id.tv_facility_label when the image
    // exists but the label does not. getResourceName turns that id into the message text.
    missingId: {
      ConstraintLayout itemFacilitySeemore = (ConstraintLayout) rootView;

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

      return new CellAirportFacilitySeemoreBinding((ConstraintLayout) rootView,
          itemFacilitySeemore, ivFacility, tvFacilityLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
