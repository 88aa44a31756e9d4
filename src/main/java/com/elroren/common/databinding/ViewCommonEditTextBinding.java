/*
 * Binds the view_common_edit_text layout, whose ConstraintLayout root contains eight required
 * children: an edit field, delete and error icons, a LinearLayout named layoutError, a nested
 * ConstraintLayout named layoutRoot, and three text views, tvError, tvHint and tvHintSmall. The
 * inflate overloads create the root and delegate to bind, which finds all eight children by ID and
 * throws, naming the first one it cannot find. layoutRoot is found by ID beneath the root, so it
 * is a different object from the one getRoot returns.
 */
package com.elroren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.R;

public final class ViewCommonEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtMessage;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvHintSmall;

  private ViewCommonEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtMessage, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivError, @NonNull LinearLayout layoutError,
      @NonNull ConstraintLayout layoutRoot, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvHint, @NonNull AppCompatTextView tvHintSmall) {
    this.rootView = rootView;
    this.edtMessage = edtMessage;
    this.ivDelete = ivDelete;
    this.ivError = ivError;
    this.layoutError = layoutError;
    this.layoutRoot = layoutRoot;
    this.tvError = tvError;
    this.tvHint = tvHint;
    this.tvHintSmall = tvHintSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The root joins the parent
    // through addView when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_common_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Eight lookups share one id variable, so the exception always names the first missing view in
    // this order. If layoutError and tvHint are both absent, the block stops at layoutError and
    // tvHint is never searched.
    missingId: {
      id = R.id.edtMessage;
      AppCompatEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      // layoutRoot must be a descendant carrying this ID. The root view alone cannot satisfy it,
      // since findChildViewById searches only beneath the view it is given.
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvHint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvHintSmall;
      AppCompatTextView tvHintSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvHintSmall == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. It runs only after every lookup succeeds, so a
      // root of the wrong type that is also missing a child reports the missing ID first.
      return new ViewCommonEditTextBinding((ConstraintLayout) rootView, edtMessage, ivDelete,
          ivError, layoutError, layoutRoot, tvError, tvHint, tvHintSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
