/*
 * Binds the dialog_select_airport_facility layout to typed references: two TextViews, a
 * RecyclerView, an ImageView and the ConstraintLayout root, which getRoot() returns and which is
 * also held as viewAll. inflate produces the tree and hands its root to bind. bind finds each
 * child by id in a fixed order and throws a NullPointerException naming the first id absent from
 * the tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.home.R;

public final class DialogSelectAirportFacilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeFacilityTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectTop;

  @NonNull
  public final TextView tvFacilityAirportName;

  @NonNull
  public final ConstraintLayout viewAll;

  private DialogSelectAirportFacilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeFacilityTitle, @NonNull RecyclerView recyclerView,
      @NonNull ImageView selectTop, @NonNull TextView tvFacilityAirportName,
      @NonNull ConstraintLayout viewAll) {
    this.rootView = rootView;
    this.changeFacilityTitle = changeFacilityTitle;
    this.recyclerView = recyclerView;
    this.selectTop = selectTop;
    this.tvFacilityAirportName = tvFacilityAirportName;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAirportFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAirportFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false yields the layout root rather than parent, while parent
    // still sizes its layout params. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_select_airport_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAirportFacilityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title, list, top image, then airport name, and each sets id first. A break
    // therefore leaves id on the one that failed, e.g. R.id.select_top when the title and
    // RecyclerView exist but that image does not.
    missingId: {
      id = R.id.change_facility_title;
      TextView changeFacilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeFacilityTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_top;
      ImageView selectTop = ViewBindings.findChildViewById(rootView, id);
      if (selectTop == null) {
        break missingId;
      }

      id = R.id.tv_facility_airport_name;
      TextView tvFacilityAirportName = ViewBindings.findChildViewById(rootView, id);
      if (tvFacilityAirportName == null) {
        break missingId;
      }

      // viewAll is cast from the root only after all four children are found, so a missing child
      // is reported before a root of the wrong type raises ClassCastException.
      ConstraintLayout viewAll = (ConstraintLayout) rootView;

      return new DialogSelectAirportFacilityBinding((ConstraintLayout) rootView,
          changeFacilityTitle, recyclerView, selectTop, tvFacilityAirportName, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
