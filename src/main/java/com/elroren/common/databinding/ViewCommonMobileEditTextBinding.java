/*
 * Inflates or wraps the mobile-number input layout and exposes twelve of its views as typed
 * fields. Among them are the number field, the country-code container and text, delete and arrow
 * icons, an error row and a separator view. inflate creates the tree from the layout resource and
 * passes the root to bind, which resolves each field's id in a fixed sequence. Only when every
 * lookup succeeds does bind call the private constructor; otherwise it throws a
 * NullPointerException carrying the name of the first id not found.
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

public final class ViewCommonMobileEditTextBinding implements ViewBinding {
  /**
   * Top-level view of the layout; layoutRoot, layoutEditText and layoutCountryCode are separate
   * containers found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etMobileNumber;

  @NonNull
  public final AppCompatImageView ivArrowDown;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final ConstraintLayout layoutCountryCode;

  @NonNull
  public final ConstraintLayout layoutEditText;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvHintSmall;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private: instances come only from bind, which checks that every argument is non-null before
   * calling it.
   */
  private ViewCommonMobileEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etMobileNumber, @NonNull AppCompatImageView ivArrowDown,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivError,
      @NonNull ConstraintLayout layoutCountryCode, @NonNull ConstraintLayout layoutEditText,
      @NonNull LinearLayout layoutError, @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView tvCountryCode, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvHintSmall, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etMobileNumber = etMobileNumber;
    this.ivArrowDown = ivArrowDown;
    this.ivDelete = ivDelete;
    this.ivError = ivError;
    this.layoutCountryCode = layoutCountryCode;
    this.layoutEditText = layoutEditText;
    this.layoutError = layoutError;
    this.layoutRoot = layoutRoot;
    this.tvCountryCode = tvCountryCode;
    this.tvError = tvError;
    this.tvHintSmall = tvHintSmall;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonMobileEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the result is detached and its root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonMobileEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root pick up that container's layout params even though it is not
    // attached yet.
    View root = inflater.inflate(R.layout.view_common_mobile_edit_text, parent, false);
    if (attachToParent) {
      // Added only after inflation, so bind below always receives the inflated root; a null parent
      // with a true flag fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonMobileEditTextBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and its id is reported below.
    int id;
    // Twelve checks in declaration order; if both ivDelete and viewLine were absent, id would be
    // R.id.ivDelete at the break, and only that name would appear in the message.
    missingId: {
      id = R.id.etMobileNumber;
      AppCompatEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      AppCompatImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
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

      id = R.id.layoutCountryCode;
      // Assignment checks the found view's class, so a non-ConstraintLayout with this id throws
      // ClassCastException instead of breaking out.
      ConstraintLayout layoutCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountryCode == null) {
        break missingId;
      }

      id = R.id.layoutEditText;
      ConstraintLayout layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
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

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvHintSmall;
      AppCompatTextView tvHintSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvHintSmall == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Reached only after the other eleven views were found; a null here still discards them all.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a missing child is reported before any wrong
      // root type is noticed.
      return new ViewCommonMobileEditTextBinding((ConstraintLayout) rootView, etMobileNumber,
          ivArrowDown, ivDelete, ivError, layoutCountryCode, layoutEditText, layoutError, layoutRoot,
          tvCountryCode, tvError, tvHintSmall, viewLine);
    }
    // Turns the failing int id into its full resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
