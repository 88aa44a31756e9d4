/*
 * Typed holder for bottom_sheet_dialog_language, which needs three children: an indicator image, a
 * RecyclerView and a title text view. inflate builds the layout and always routes the result
 * through bind. bind resolves the children by id, aborts on the first one missing and casts the
 * root to ConstraintLayout for getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.R;

public final class BottomSheetDialogLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvIndication;

  @NonNull
  public final RecyclerView recyclerLanguage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private BottomSheetDialogLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvIndication, @NonNull RecyclerView recyclerLanguage,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imvIndication = imvIndication;
    this.recyclerLanguage = recyclerLanguage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent manually instead of through inflate, so bind receives the
    // inflated root itself. That makes a non-null parent mandatory when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogLanguageBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    // If imvIndication and recyclerLanguage are found but tvTitle is not, the break leaves id at
    // R.id.tvTitle, which the exception then names.
    missingId: {
      id = R.id.imvIndication;
      AppCompatImageView imvIndication = ViewBindings.findChildViewById(rootView, id);
      if (imvIndication == null) {
        break missingId;
      }

      id = R.id.recyclerLanguage;
      RecyclerView recyclerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type fails with
      // ClassCastException.
      return new BottomSheetDialogLanguageBinding((ConstraintLayout) rootView, imvIndication,
          recyclerLanguage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
