/*
 * Wraps the alert content layout so its title, description and positive button are reached as
 * typed fields instead of repeated id lookups. Both inflate overloads end in bind, which checks
 * that every required child exists before building the object, so a built holder never has a null
 * view field. The root ConstraintLayout is stored twice, behind getRoot and as the public rootView
 * field, and both point at the same object.
 */
package com.elroren.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.button.CommonButtonView;
import com.elroren.shared.R;

public final class ViewAlertContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CommonButtonView btnPositive;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewAlertContentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CommonButtonView btnPositive, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView_ = rootView_;
    this.btnPositive = btnPositive;
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewAlertContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated layout rather than the parent, so
    // bind receives the layout root while the parent still supplies layout parameters. When
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.view_alert_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertContentBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the first missing view. Lookups
    // run in the order btnPositive, tvDescription, tvTitle.
    missingId: {
      id = R.id.btnPositive;
      CommonButtonView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // This cast assumes the bound view is a ConstraintLayout; any other type throws
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      return new ViewAlertContentBinding(rootLayout, btnPositive,
          rootLayout, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
