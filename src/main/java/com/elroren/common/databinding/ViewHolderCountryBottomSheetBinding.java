/*
 * Inflates or wraps one country row layout and exposes its check icon, country code and name
 * texts, separator view and inner layoutRoot container. inflate builds the row from the layout
 * resource, optionally adds it to the given parent, and passes it to bind. bind resolves five
 * children by id and constructs the binding only when all are found. A missing child aborts with a
 * NullPointerException naming its id.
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

public final class ViewHolderCountryBottomSheetBinding implements ViewBinding {
  /**
   * The row's top view, distinct from the nested layoutRoot container found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final AppCompatTextView tvCountryName;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View viewLine;

  private ViewHolderCountryBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView tvCountryCode, @NonNull AppCompatTextView tvCountryName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.layoutRoot = layoutRoot;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryName = tvCountryName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCountryBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCountryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the row that container's layout params; attachment stays manual so this
    // call returns the row itself, not parent.
    View root = inflater.inflate(R.layout.view_holder_country_bottom_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCountryBottomSheetBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and its id is reported below.
    int id;
    // Fixed lookup order: with tvCountryName and viewLine both missing, id is R.id.tvCountryName
    // at the break.
    missingId: {
      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      AppCompatTextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the row's top view is not a ConstraintLayout.
      return new ViewHolderCountryBottomSheetBinding((ConstraintLayout) rootView, ivCheck,
          layoutRoot, tvCountryCode, tvCountryName, viewLine);
    }
    // getResourceName gives the name in the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
