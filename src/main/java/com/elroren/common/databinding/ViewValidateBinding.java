/*
 * Binds the view_validate layout to an object exposing its two image views and one text view as
 * final fields. inflate creates the view tree and hands it to bind, which checks the children in a
 * fixed order and constructs the binding only if all three exist. A failed lookup ends in a
 * NullPointerException that names the failing id, and the root is cast to ConstraintLayout.
 */
package com.elroren.common.databinding;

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

import com.elroren.common.R;

public final class ViewValidateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivCircle;

  @NonNull
  public final AppCompatTextView tvText;

  private ViewValidateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivCircle, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivCircle = ivCircle;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValidateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the return value is always the
    // view_validate root; a true attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValidateBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block carries the last assigned id to the error path. If ivCheck exists
    // but ivCircle does not, the message names R.id.ivCircle, and tvText is not searched.
    missingId: {
      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivCircle;
      AppCompatImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new ViewValidateBinding((ConstraintLayout) rootView, ivCheck, ivCircle, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
