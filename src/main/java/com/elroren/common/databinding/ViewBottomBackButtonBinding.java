/*
 * Binds the view_bottom_back_button layout, a ConstraintLayout root holding a back icon and a back
 * label. bind looks up those two children by ID, and the root itself serves as layoutRoot. The
 * binding therefore exposes the same object through both getRoot and that field.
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

public final class ViewBottomBackButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvBack;

  private ViewBottomBackButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView tvBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutRoot = layoutRoot;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. With attachToParent true the
    // root is added by addView, and a null parent is then not allowed.
    View root = inflater.inflate(R.layout.view_bottom_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomBackButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // layoutRoot is taken as the root itself rather than found by ID, so it needs no null check
      // and can never be the view the error reports. If tvBack is missing after this step, id
      // holds R.id.tvBack.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tvBack;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      return new ViewBottomBackButtonBinding((ConstraintLayout) rootView, ivBack, layoutRoot,
          tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
