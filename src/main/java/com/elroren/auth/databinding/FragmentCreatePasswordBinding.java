/*
 * Gives typed access to the create-password screen layout. inflate() builds it and passes the root
 * to bind(), which looks up eight required children and keeps them, with the root, in final
 * fields. An instance exists only once every child is found, so callers can use any field without
 * a null check. Otherwise bind() throws a NullPointerException carrying the missing view's
 * resource name.
 */
package com.elroren.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.auth.R;
import com.elroren.common.button.CommonButtonView;
import com.elroren.common.custom.BottomBackButton;
import com.elroren.common.custom.ValidateView;
import com.elroren.common.edittext.CommonEditText;

public final class FragmentCreatePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomBackButton bottomBackButton;

  @NonNull
  public final CommonButtonView btnContinue;

  @NonNull
  public final CommonEditText edtPassword;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * validateLength, validateNumeric and validateUpperCase share one type and are told apart only
   * by ID. If the layout swaps two of these IDs, each field silently gets the other's view, with
   * no error here.
   */
  @NonNull
  public final ValidateView validateLength;

  @NonNull
  public final ValidateView validateNumeric;

  @NonNull
  public final ValidateView validateUpperCase;

  /**
   * Private, so the only way to obtain an instance is bind(), which passes only views it has
   * already checked for null.
   */
  private FragmentCreatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBackButton bottomBackButton, @NonNull CommonButtonView btnContinue,
      @NonNull CommonEditText edtPassword, @NonNull ConstraintLayout layoutContent,
      @NonNull AppCompatTextView tvTitle, @NonNull ValidateView validateLength,
      @NonNull ValidateView validateNumeric, @NonNull ValidateView validateUpperCase) {
    this.rootView = rootView;
    this.bottomBackButton = bottomBackButton;
    this.btnContinue = btnContinue;
    this.edtPassword = edtPassword;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
    this.validateLength = validateLength;
    this.validateNumeric = validateNumeric;
    this.validateUpperCase = validateUpperCase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The root is then sized by its own layout
    // attributes alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the parent only supplies layout params. The explicit addView below
    // attaches the root only when asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after any break, it names exactly the view
      // that was not found.
      id = R.id.bottomBackButton;
      BottomBackButton bottomBackButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackButton == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      CommonButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // edtPassword is found like the other views and is checked only for presence here.
      id = R.id.edtPassword;
      CommonEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.validateLength;
      ValidateView validateLength = ViewBindings.findChildViewById(rootView, id);
      if (validateLength == null) {
        break missingId;
      }

      id = R.id.validateNumeric;
      ValidateView validateNumeric = ViewBindings.findChildViewById(rootView, id);
      if (validateNumeric == null) {
        break missingId;
      }

      id = R.id.validateUpperCase;
      ValidateView validateUpperCase = ViewBindings.findChildViewById(rootView, id);
      if (validateUpperCase == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast needs the layout's root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new FragmentCreatePasswordBinding((ConstraintLayout) rootView, bottomBackButton,
          btnContinue, edtPassword, layoutContent, tvTitle, validateLength, validateNumeric,
          validateUpperCase);
    }
    // Example: if bottomBackButton and btnContinue are found but edtPassword is not, the break
    // leaves id equal to R.id.edtPassword, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
