/*
 * Wraps the view_holder_language_bottom_sheet layout in an object that holds typed references to
 * its five child views, so callers can reach them without their own lookups. Both inflate
 * overloads lead into bind, which finds each child by id in a fixed order and either builds the
 * binding or throws an exception naming the first id it could not find. The root must be a
 * ConstraintLayout because bind casts it, and every field is set once in the private constructor.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewHolderLanguageBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final ShapeableImageView ivLanguage;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final View viewLine;

  private ViewHolderLanguageBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull ShapeableImageView ivLanguage,
      @NonNull ConstraintLayout layoutRoot, @NonNull AppCompatTextView tvLanguage,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivLanguage = ivLanguage;
    this.layoutRoot = layoutRoot;
    this.tvLanguage = tvLanguage;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout params are not resolved against any container, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed as the attach argument so that inflate returns the inflated view
    // itself rather than the parent, and attaching is done separately below. A true attachToParent
    // therefore needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_holder_language_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderLanguageBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path. Because id keeps the last id
    // tried, the message names the first absent child. For example, if ivCheck and ivLanguage are
    // found but layoutRoot is not, id is R.id.layoutRoot at the break, and tvLanguage and viewLine
    // are never looked up.
    missingId: {
      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivLanguage;
      ShapeableImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast only succeeds when the view passed to bind is a ConstraintLayout; any other root
      // fails here with a ClassCastException even after all children were found.
      return new ViewHolderLanguageBottomSheetBinding((ConstraintLayout) rootView, ivCheck,
          ivLanguage, layoutRoot, tvLanguage, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
