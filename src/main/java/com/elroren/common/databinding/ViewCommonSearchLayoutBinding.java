/*
 * Inflates or wraps the search layout and exposes its text field, delete icon, leading icon, hint
 * text and an inner layoutRoot container. inflate creates the root and passes it to bind, which
 * looks up the five children by id. bind returns a binding only if each child is present, and
 * otherwise throws a NullPointerException with the first missing id's name.
 */
package com.elroren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.R;

public final class ViewCommonSearchLayoutBinding implements ViewBinding {
  /**
   * Outer view given to bind and returned by getRoot; layoutRoot below is a different, nested
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivDrawableStart;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvHint;

  /**
   * Called only from bind, after all five lookups have returned non-null views.
   */
  private ViewCommonSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etMessage, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivDrawableStart, @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ivDelete = ivDelete;
    this.ivDrawableStart = ivDrawableStart;
    this.layoutRoot = layoutRoot;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the new root rather than parent.
    View root = inflater.inflate(R.layout.view_common_search_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonSearchLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and its id is reported below.
    int id;
    // Five ids are checked in turn: with etMessage present but ivDelete missing, the break happens
    // at the second check and the message names ivDelete.
    missingId: {
      id = R.id.etMessage;
      AppCompatEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDrawableStart;
      AppCompatImageView ivDrawableStart = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawableStart == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvHint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if its type is not ConstraintLayout.
      return new ViewCommonSearchLayoutBinding((ConstraintLayout) rootView, etMessage, ivDelete,
          ivDrawableStart, layoutRoot, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
