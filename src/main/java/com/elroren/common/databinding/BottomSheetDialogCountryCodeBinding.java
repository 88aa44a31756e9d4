/*
 * Typed holder for the views of bottom_sheet_dialog_country_code: an edit text, two image views, a
 * nested ConstraintLayout, a RecyclerView and a text view. inflate builds the layout and passes
 * its root to bind. bind finds the six child views, checks each for null and casts the root to
 * ConstraintLayout before constructing the holder. All fields are final, so one instance keeps
 * pointing at the same views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.R;

public final class BottomSheetDialogCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final AppCompatImageView imvIndication;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final RecyclerView recyclerCountry;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private BottomSheetDialogCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtSearch, @NonNull AppCompatImageView imvIndication,
      @NonNull AppCompatImageView ivSearch, @NonNull ConstraintLayout layoutSearch,
      @NonNull RecyclerView recyclerCountry, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imvIndication = imvIndication;
    this.ivSearch = ivSearch;
    this.layoutSearch = layoutSearch;
    this.recyclerCountry = recyclerCountry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so inflate returns the new root rather than the
    // parent. Calling with a true flag and a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogCountryCodeBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    // Each break leaves id set to the lookup that failed. For example, with edtSearch present and
    // imvIndication absent, the exception message names R.id.imvIndication.
    missingId: {
      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imvIndication;
      AppCompatImageView imvIndication = ViewBindings.findChildViewById(rootView, id);
      if (imvIndication == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.recyclerCountry;
      RecyclerView recyclerCountry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountry == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new BottomSheetDialogCountryCodeBinding((ConstraintLayout) rootView, edtSearch,
          imvIndication, ivSearch, layoutSearch, recyclerCountry, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
