/*
 * Gives typed access to the six child views of the view_holder_nationality_bottom_sheet layout,
 * which include a header row and a nationality row, each with its own layout and text view. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the children one
 * by one and builds the immutable binding only when every one of them is present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first id that failed. The root
 * view must be a ConstraintLayout.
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

public final class ViewHolderNationalityBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageCheck;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutNationality;

  @NonNull
  public final AppCompatTextView textViewHeader;

  @NonNull
  public final AppCompatTextView textViewNationality;

  @NonNull
  public final View viewLine;

  private ViewHolderNationalityBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageCheck, @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutNationality, @NonNull AppCompatTextView textViewHeader,
      @NonNull AppCompatTextView textViewNationality, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imageCheck = imageCheck;
    this.layoutHeader = layoutHeader;
    this.layoutNationality = layoutNationality;
    this.textViewHeader = textViewHeader;
    this.textViewNationality = textViewNationality;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderNationalityBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is left to add the root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNationalityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, which
    // is what bind expects. If attachToParent is true, parent must not be null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.view_holder_nationality_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNationalityBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the block leaves id pointing
    // at the child that failed. For example, if imageCheck is found but layoutHeader is not, the
    // exception names R.id.layoutHeader, and the four later ids are never searched.
    missingId: {
      id = R.id.imageCheck;
      AppCompatImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutNationality;
      ConstraintLayout layoutNationality = ViewBindings.findChildViewById(rootView, id);
      if (layoutNationality == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      AppCompatTextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewNationality;
      AppCompatTextView textViewNationality = ViewBindings.findChildViewById(rootView, id);
      if (textViewNationality == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The root cast requires the
      // layout's top-level element to be a ConstraintLayout, or a ClassCastException is thrown.
      return new ViewHolderNationalityBottomSheetBinding((ConstraintLayout) rootView, imageCheck,
          layoutHeader, layoutNationality, textViewHeader, textViewNationality, viewLine);
    }
    // The error path resolves the failed id into its full resource name before building the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
