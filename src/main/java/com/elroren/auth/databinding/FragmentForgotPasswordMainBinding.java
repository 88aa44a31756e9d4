/*
 * Gives typed access to the forgot-password main layout. inflate() builds the view tree, and
 * bind() resolves eight required children, among them a tab layout, an email field and a mobile
 * field. All of them, including both input fields, must exist in the layout for a binding to be
 * built. Otherwise the first missing one is named in a thrown NullPointerException.
 */
package com.elroren.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.auth.R;
import com.elroren.common.button.CommonButtonView;
import com.elroren.common.custom.BottomBackButton;
import com.elroren.common.edittext.CommonEditText;
import com.elroren.common.edittext.CommonMobileEditText;
import com.google.android.material.tabs.TabLayout;

public final class FragmentForgotPasswordMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomBackButton bottomBackButton;

  @NonNull
  public final CommonButtonView btnContinue;

  /**
   * edtEmail and edtMobile are distinct types, CommonEditText and CommonMobileEditText. A layout
   * that swaps their IDs would fail later at the generic lookup's implicit cast instead of being
   * caught as a missing view.
   */
  @NonNull
  public final CommonEditText edtEmail;

  @NonNull
  public final CommonMobileEditText edtMobile;

  /**
   * layoutContent is a LinearLayoutCompat here, while the root is a ConstraintLayout; the two are
   * found separately and must not be confused.
   */
  @NonNull
  public final LinearLayoutCompat layoutContent;

  /**
   * tabLayout is a Material TabLayout found under the root; this binding only stores it.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes from bind(), which checks each argument for null before
   * calling here.
   */
  private FragmentForgotPasswordMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBackButton bottomBackButton, @NonNull CommonButtonView btnContinue,
      @NonNull CommonEditText edtEmail, @NonNull CommonMobileEditText edtMobile,
      @NonNull LinearLayoutCompat layoutContent, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomBackButton = bottomBackButton;
    this.btnContinue = btnContinue;
    this.edtEmail = edtEmail;
    this.edtMobile = edtMobile;
    this.layoutContent = layoutContent;
    this.tabLayout = tabLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root keeps only its own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with attach false provides only layout params. The check below attaches the
    // root on request, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forgot_password_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is overwritten before every lookup so that, whichever break fires, it identifies the
      // view that was absent.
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

      id = R.id.edtEmail;
      CommonEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      // The mobile field is looked up with its own type. An element of another type under this ID
      // makes the assignment throw ClassCastException rather than reach the missing-ID path.
      id = R.id.edtMobile;
      CommonMobileEditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight views are found. The cast needs a ConstraintLayout root, or
      // it throws ClassCastException.
      return new FragmentForgotPasswordMainBinding((ConstraintLayout) rootView, bottomBackButton,
          btnContinue, edtEmail, edtMobile, layoutContent, tabLayout, tvDescription, tvTitle);
    }
    // Example: if everything up to tabLayout is found but tvDescription is missing, id equals
    // R.id.tvDescription, tvTitle is never checked, and the message names tvDescription's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
