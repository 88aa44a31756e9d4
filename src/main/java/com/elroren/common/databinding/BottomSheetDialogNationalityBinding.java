/*
 * Typed holder for bottom_sheet_dialog_nationality. It has the same six child ids and view types
 * as the country code binding but inflates its own layout. Both inflate overloads hand the new
 * root to bind, which looks up each child, stops at the first missing one with a
 * NullPointerException naming its id, and otherwise casts the root to ConstraintLayout and wraps
 * everything in final fields.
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

public final class BottomSheetDialogNationalityBinding implements ViewBinding {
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

  /**
   * Shares the recyclerCountry id with the country code layout; the lookup is scoped to this
   * binding's root, so the two do not collide.
   */
  @NonNull
  public final RecyclerView recyclerCountry;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so construction happens only after bind has confirmed that every view exists.
   */
  private BottomSheetDialogNationalityBinding(@NonNull ConstraintLayout rootView,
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
  public static BottomSheetDialogNationalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogNationalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. When attachToParent
    // is true the view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_nationality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogNationalityBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    // The id variable tracks the current lookup. For example, a missing layoutSearch after three
    // successful lookups leaves id at R.id.layoutSearch for the error message.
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

      // The cast happens last, so a root that is not a ConstraintLayout is reported only after all
      // six children have been found.
      return new BottomSheetDialogNationalityBinding((ConstraintLayout) rootView, edtSearch,
          imvIndication, ivSearch, layoutSearch, recyclerCountry, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
