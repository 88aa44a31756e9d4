/*
 * Binds the views of the alert_bottom_sheet_dialog layout to typed fields. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds the eight child views by id, casts the
 * root to ScrollView and builds the immutable holder. Callers then reach the views through the
 * public final fields and through getRoot. A missing child stops binding with a
 * NullPointerException that names the first absent id.
 */
package com.elroren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.R;
import com.elroren.common.button.CommonButtonView;

public final class AlertBottomSheetDialogBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommonButtonView btnNegative;

  @NonNull
  public final CommonButtonView btnPositive;

  @NonNull
  public final AppCompatImageView imgDescription;

  @NonNull
  public final AppCompatImageView imgTitle;

  @NonNull
  public final AppCompatImageView imvIndication;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvHowTo;

  @NonNull
  public final AppCompatTextView tvTitle;

  private AlertBottomSheetDialogBinding(@NonNull ScrollView rootView,
      @NonNull CommonButtonView btnNegative, @NonNull CommonButtonView btnPositive,
      @NonNull AppCompatImageView imgDescription, @NonNull AppCompatImageView imgTitle,
      @NonNull AppCompatImageView imvIndication, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvHowTo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.imgDescription = imgDescription;
    this.imgTitle = imgTitle;
    this.imvIndication = imvIndication;
    this.tvDescription = tvDescription;
    this.tvHowTo = tvHowTo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static AlertBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since it is dereferenced to add the
   * view.
   */
  @NonNull
  public static AlertBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, so the returned view is the layout's own
    // root rather than the parent. The parent still supplies layout params, and adding the view by
    // hand afterwards keeps bind working on the inflated root.
    View root = inflater.inflate(R.layout.alert_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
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

      id = R.id.imgDescription;
      AppCompatImageView imgDescription = ViewBindings.findChildViewById(rootView, id);
      if (imgDescription == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      AppCompatImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.imvIndication;
      AppCompatImageView imvIndication = ViewBindings.findChildViewById(rootView, id);
      if (imvIndication == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHowTo;
      AppCompatTextView tvHowTo = ViewBindings.findChildViewById(rootView, id);
      if (tvHowTo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of the wrong type surfaces as a
      // ClassCastException only once every child has been found.
      return new AlertBottomSheetDialogBinding((ScrollView) rootView, btnNegative, btnPositive,
          imgDescription, imgTitle, imvIndication, tvDescription, tvHowTo, tvTitle);
    }
    // Reached only through a break, when id still holds the id of the lookup that failed. For
    // example, if btnNegative and btnPositive are found but imgDescription is not, id is
    // R.id.imgDescription and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
