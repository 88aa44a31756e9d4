/*
 * Binds the bottom_sheet_consent_management layout to typed references for its back image, save
 * button and consent list, under a ConstraintLayout root. The inflate overloads build the view
 * tree and pass it to bind, or callers hand an already inflated view straight to bind. bind looks
 * up each required child by ID and throws if any is absent, so a returned instance holds all three
 * views.
 */
package com.elroren.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.button.CommonButtonView;
import com.elroren.shared.R;

public final class BottomSheetConsentManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final CommonButtonView btnSave;

  @NonNull
  public final RecyclerView rvConsent;

  private BottomSheetConsentManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull CommonButtonView btnSave,
      @NonNull RecyclerView rvConsent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.rvConsent = rvConsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConsentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetConsentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and the view is attached separately
    // below. With attachToParent true the parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.bottom_sheet_consent_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetConsentManagementBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still holding the missing
    // view's ID, so the single error path after the block can name it. Lookups run in field order
    // and stop at the first view that is missing.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      CommonButtonView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rvConsent;
      RecyclerView rvConsent = ViewBindings.findChildViewById(rootView, id);
      if (rvConsent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The layout's root must itself be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new BottomSheetConsentManagementBinding((ConstraintLayout) rootView, btnBack, btnSave,
          rvConsent);
    }
    // Turns the numeric ID into its full resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
