/*
 * Binds the cell_change_airportsite_bottom_sheet layout: a ConstraintLayout holding a background
 * view, a check icon, an inner ConstraintLayout, an airport-name text and a bottom view. bind
 * resolves those five children by ID in order and throws, naming the first absent one. The viewAll
 * field is not looked up, because it is the root itself, so viewAll and getRoot return the same
 * object.
 */
package com.elroren.shared.databinding;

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

import com.elroren.shared.R;

public final class CellChangeAirportsiteBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView checkedStateIcon;

  @NonNull
  public final ConstraintLayout setLanguageDetail;

  @NonNull
  public final TextView tvAirportName;

  @NonNull
  public final ConstraintLayout viewAll;

  @NonNull
  public final View viewBottom;

  private CellChangeAirportsiteBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bg, @NonNull ImageView checkedStateIcon,
      @NonNull ConstraintLayout setLanguageDetail, @NonNull TextView tvAirportName,
      @NonNull ConstraintLayout viewAll, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.bg = bg;
    this.checkedStateIcon = checkedStateIcon;
    this.setLanguageDetail = setLanguageDetail;
    this.tvAirportName = tvAirportName;
    this.viewAll = viewAll;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChangeAirportsiteBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChangeAirportsiteBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. A true attachToParent requires a
    // non-null parent, which then receives the root through addView before bind runs.
    View root = inflater.inflate(R.layout.cell_change_airportsite_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChangeAirportsiteBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. Whichever fails first leaves its ID in id when control
    // breaks out of this block.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.checked_state_icon;
      ImageView checkedStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedStateIcon == null) {
        break missingId;
      }

      id = R.id.set_language_detail;
      ConstraintLayout setLanguageDetail = ViewBindings.findChildViewById(rootView, id);
      if (setLanguageDetail == null) {
        break missingId;
      }

      id = R.id.tv_airport_name;
      TextView tvAirportName = ViewBindings.findChildViewById(rootView, id);
      if (tvAirportName == null) {
        break missingId;
      }

      // viewAll is the root layout itself, so it needs no lookup and can never be the missing
      // view. It refers to the same object as rootView.
      ConstraintLayout viewAll = (ConstraintLayout) rootView;

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as viewAll. The cast requires a
      // ConstraintLayout root.
      return new CellChangeAirportsiteBottomSheetBinding((ConstraintLayout) rootView, bg,
          checkedStateIcon, setLanguageDetail, tvAirportName, viewAll, viewBottom);
    }
    // Runs only after a break. Every break follows an assignment to id, so id always names the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
