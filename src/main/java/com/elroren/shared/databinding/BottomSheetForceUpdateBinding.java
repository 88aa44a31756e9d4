/*
 * Binds the bottom_sheet_force_update layout to typed references for two buttons, a title image, a
 * title text and a description text under a ConstraintLayout root. inflate builds the view tree
 * and hands it to bind, which checks all five children in field order and throws on the first one
 * missing. Holding the references lets callers set texts and listeners without repeated view
 * lookups.
 */
package com.elroren.shared.databinding;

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

import com.elroren.common.button.CommonButtonView;
import com.elroren.shared.R;

public final class BottomSheetForceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonView btnNegative;

  @NonNull
  public final CommonButtonView btnPositive;

  @NonNull
  public final AppCompatImageView imgTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BottomSheetForceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonView btnNegative, @NonNull CommonButtonView btnPositive,
      @NonNull AppCompatImageView imgTitle, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.imgTitle = imgTitle;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. With attachToParent true it must be
    // non-null, since the root is then added to it by hand.
    View root = inflater.inflate(R.layout.bottom_sheet_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetForceUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id at the first
    // missing view. For example, a layout that has both buttons but no imgTitle ends here with id
    // equal to R.id.imgTitle.
    missingId: {
      id = R.id.btnNegative;
      CommonButtonView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      CommonButtonView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      AppCompatImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a ConstraintLayout, or this
      // cast fails.
      return new BottomSheetForceUpdateBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          imgTitle, tvDescription, tvTitle);
    }
    // Converts the missing ID to its resource name, so the NullPointerException names the absent
    // view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
