/*
 * Inflates or wraps the icon edit-text layout and gives typed access to nine of its views: the
 * text field, start and end icons, the error row with its icon and text, two hint texts and an
 * inner layoutRoot container. inflate produces the root view and delegates to bind, which resolves
 * every child by id through ViewBindings and builds the binding only after all nine are found. The
 * first id that resolves to nothing stops the search and is thrown as a NullPointerException.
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

public final class ViewCommonIconEditTextBinding implements ViewBinding {
  /**
   * The outer view handed to bind; it is distinct from layoutRoot, which is found among its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final AppCompatImageView imvIconEnd;

  @NonNull
  public final AppCompatImageView imvIconStart;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final LinearLayout layoutError;

  /**
   * A container inside the root, not the root itself: findChildViewById searches the root's
   * children and their subtrees but never matches the root view.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvHintSmall;

  private ViewCommonIconEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etMessage, @NonNull AppCompatImageView imvIconEnd,
      @NonNull AppCompatImageView imvIconStart, @NonNull AppCompatImageView ivError,
      @NonNull LinearLayout layoutError, @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvHint,
      @NonNull AppCompatTextView tvHintSmall) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.imvIconEnd = imvIconEnd;
    this.imvIconStart = imvIconStart;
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
  public static ViewCommonIconEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonIconEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root; attaching, if asked for, happens
    // afterwards.
    View root = inflater.inflate(R.layout.view_common_icon_edit_text, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonIconEditTextBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and its id is reported below.
    int id;
    // Nine lookups run in this order and id always holds the one being tried, so when tvHint is
    // missing after the first seven succeed, id equals R.id.tvHint at the break and the views
    // already found are discarded.
    missingId: {
      id = R.id.etMessage;
      AppCompatEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.imvIconEnd;
      AppCompatImageView imvIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (imvIconEnd == null) {
        break missingId;
      }

      id = R.id.imvIconStart;
      AppCompatImageView imvIconStart = ViewBindings.findChildViewById(rootView, id);
      if (imvIconStart == null) {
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
      // The found view is cast to the local's type on assignment, so a view with this id that is
      // not a ConstraintLayout throws ClassCastException here rather than yielding null.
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

      // The root itself is cast to ConstraintLayout here, so a layout whose top view has another
      // type cannot be bound.
      return new ViewCommonIconEditTextBinding((ConstraintLayout) rootView, etMessage, imvIconEnd,
          imvIconStart, ivError, layoutError, layoutRoot, tvError, tvHint, tvHintSmall);
    }
    // Resolves the numeric id back to its package:id/entry name for the message; the search stops
    // at the first gap, so later missing ids go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
