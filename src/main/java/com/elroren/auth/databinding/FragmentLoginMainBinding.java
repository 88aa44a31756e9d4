/*
 * Wraps the main login layout, rooted at a ConstraintLayout, in an object with typed final
 * references to twenty-one children. These include three custom input widgets, a TabLayout, two
 * image views, a set of text views, two plain divider views and a nested toolbar binding. Callers
 * use either inflate overload, which builds the views and hands the root to bind. bind checks each
 * id in a fixed order and either returns a full instance through the private constructor or throws
 * NullPointerException naming the first id it failed to find. Every reference is set once, so a
 * binding belongs only to the view tree it was made from.
 */
package com.elroren.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.auth.R;
import com.elroren.common.button.CommonButtonView;
import com.elroren.common.edittext.CommonEditText;
import com.elroren.common.edittext.CommonEditTextPassword;
import com.elroren.common.edittext.CommonMobileEditText;
import com.elroren.resource.databinding.ViewTopToolbarComponentBinding;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLoginMainBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot as a ConstraintLayout. bind casts to that type, so the
   * root element of fragment_login_main must be a ConstraintLayout or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonView buttonContinue;

  /**
   * The email, mobile and password inputs each use their own custom widget type. findChildViewById
   * is generic, so a view of another class at one of these ids fails with ClassCastException at
   * its assignment in bind, not with the missing-id error.
   */
  @NonNull
  public final CommonEditText editTextEmail;

  @NonNull
  public final CommonMobileEditText editTextMobileNumber;

  @NonNull
  public final CommonEditTextPassword editTextPassword;

  @NonNull
  public final AppCompatImageView imageViewFacebookLogin;

  @NonNull
  public final AppCompatImageView imageViewGoogleLogin;

  /**
   * A ConstraintLayout child of the root, bound like any other child and checked for null in the
   * same way.
   */
  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final LinearLayoutCompat linearLayoutOtherLogin;

  @NonNull
  public final LinearLayoutCompat linearLayoutTextButton;

  /**
   * Typed as the Material TabLayout, so callers reach its tab API without casting.
   */
  @NonNull
  public final TabLayout tabLayoutLoginMethod;

  @NonNull
  public final AppCompatTextView textViewCreateAccount;

  @NonNull
  public final AppCompatTextView textViewCreateNew;

  @NonNull
  public final AppCompatTextView textViewForgotPassword;

  @NonNull
  public final AppCompatTextView textViewLoginFingerprint;

  @NonNull
  public final AppCompatTextView textViewLoginWithOtp;

  @NonNull
  public final AppCompatTextView textViewOtherLogin;

  @NonNull
  public final AppCompatTextView textViewTitleLogin;

  @NonNull
  public final AppCompatTextView textViewTnC;

  /**
   * Typed as plain View, so bind accepts a widget of any class at the two dash-line ids.
   */
  @NonNull
  public final View viewDashLineEnd;

  @NonNull
  public final View viewDashLineStart;

  /**
   * Holds only the nested binding made from the viewTopToolBar child. No field here keeps the raw
   * toolbar view.
   */
  @NonNull
  public final ViewTopToolbarComponentBinding viewTopToolBar;

  /**
   * Private, so instances exist only after bind has found all twenty-one children. Many parameters
   * share the type AppCompatTextView, so the argument order in bind must match this list: a
   * swapped pair would still compile and silently bind the wrong views.
   */
  private FragmentLoginMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonView buttonContinue, @NonNull CommonEditText editTextEmail,
      @NonNull CommonMobileEditText editTextMobileNumber,
      @NonNull CommonEditTextPassword editTextPassword,
      @NonNull AppCompatImageView imageViewFacebookLogin,
      @NonNull AppCompatImageView imageViewGoogleLogin, @NonNull ConstraintLayout layoutInput,
      @NonNull LinearLayoutCompat linearLayoutOtherLogin,
      @NonNull LinearLayoutCompat linearLayoutTextButton, @NonNull TabLayout tabLayoutLoginMethod,
      @NonNull AppCompatTextView textViewCreateAccount, @NonNull AppCompatTextView textViewCreateNew,
      @NonNull AppCompatTextView textViewForgotPassword,
      @NonNull AppCompatTextView textViewLoginFingerprint,
      @NonNull AppCompatTextView textViewLoginWithOtp, @NonNull AppCompatTextView textViewOtherLogin,
      @NonNull AppCompatTextView textViewTitleLogin, @NonNull AppCompatTextView textViewTnC,
      @NonNull View viewDashLineEnd, @NonNull View viewDashLineStart,
      @NonNull ViewTopToolbarComponentBinding viewTopToolBar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.editTextEmail = editTextEmail;
    this.editTextMobileNumber = editTextMobileNumber;
    this.editTextPassword = editTextPassword;
    this.imageViewFacebookLogin = imageViewFacebookLogin;
    this.imageViewGoogleLogin = imageViewGoogleLogin;
    this.layoutInput = layoutInput;
    this.linearLayoutOtherLogin = linearLayoutOtherLogin;
    this.linearLayoutTextButton = linearLayoutTextButton;
    this.tabLayoutLoginMethod = tabLayoutLoginMethod;
    this.textViewCreateAccount = textViewCreateAccount;
    this.textViewCreateNew = textViewCreateNew;
    this.textViewForgotPassword = textViewForgotPassword;
    this.textViewLoginFingerprint = textViewLoginFingerprint;
    this.textViewLoginWithOtp = textViewLoginWithOtp;
    this.textViewOtherLogin = textViewOtherLogin;
    this.textViewTitleLogin = textViewTitleLogin;
    this.textViewTnC = textViewTnC;
    this.viewDashLineEnd = viewDashLineEnd;
    this.viewDashLineStart = viewDashLineStart;
    this.viewTopToolBar = viewTopToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root, which bind needs. The
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_login_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginMainBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow the field order. If, say, both textViewTnC and viewDashLineEnd are absent,
      // only textViewTnC is reported, because it is checked first.
      id = R.id.buttonContinue;
      CommonButtonView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      CommonEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextMobileNumber;
      CommonMobileEditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      CommonEditTextPassword editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.imageViewFacebookLogin;
      AppCompatImageView imageViewFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFacebookLogin == null) {
        break missingId;
      }

      id = R.id.imageViewGoogleLogin;
      AppCompatImageView imageViewGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGoogleLogin == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.linearLayoutOtherLogin;
      LinearLayoutCompat linearLayoutOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOtherLogin == null) {
        break missingId;
      }

      id = R.id.linearLayoutTextButton;
      LinearLayoutCompat linearLayoutTextButton = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTextButton == null) {
        break missingId;
      }

      id = R.id.tabLayoutLoginMethod;
      TabLayout tabLayoutLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLoginMethod == null) {
        break missingId;
      }

      id = R.id.textViewCreateAccount;
      AppCompatTextView textViewCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreateAccount == null) {
        break missingId;
      }

      id = R.id.textViewCreateNew;
      AppCompatTextView textViewCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreateNew == null) {
        break missingId;
      }

      id = R.id.textViewForgotPassword;
      AppCompatTextView textViewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      id = R.id.textViewLoginFingerprint;
      AppCompatTextView textViewLoginFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginFingerprint == null) {
        break missingId;
      }

      id = R.id.textViewLoginWithOtp;
      AppCompatTextView textViewLoginWithOtp = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginWithOtp == null) {
        break missingId;
      }

      id = R.id.textViewOtherLogin;
      AppCompatTextView textViewOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewOtherLogin == null) {
        break missingId;
      }

      id = R.id.textViewTitleLogin;
      AppCompatTextView textViewTitleLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleLogin == null) {
        break missingId;
      }

      id = R.id.textViewTnC;
      AppCompatTextView textViewTnC = ViewBindings.findChildViewById(rootView, id);
      if (textViewTnC == null) {
        break missingId;
      }

      id = R.id.viewDashLineEnd;
      View viewDashLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewDashLineEnd == null) {
        break missingId;
      }

      id = R.id.viewDashLineStart;
      View viewDashLineStart = ViewBindings.findChildViewById(rootView, id);
      if (viewDashLineStart == null) {
        break missingId;
      }

      id = R.id.viewTopToolBar;
      // A missing toolbar id exits the block before the nested bind runs, so the nested bind only
      // ever receives a non-null view.
      View viewTopToolBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopToolBar == null) {
        break missingId;
      }
      ViewTopToolbarComponentBinding binding_viewTopToolBar = ViewTopToolbarComponentBinding.bind(viewTopToolBar);

      // The root cast runs only after every lookup has succeeded, so a root of the wrong layout
      // class that still contains every child fails here with ClassCastException.
      return new FragmentLoginMainBinding((ConstraintLayout) rootView, buttonContinue, editTextEmail,
          editTextMobileNumber, editTextPassword, imageViewFacebookLogin, imageViewGoogleLogin,
          layoutInput, linearLayoutOtherLogin, linearLayoutTextButton, tabLayoutLoginMethod,
          textViewCreateAccount, textViewCreateNew, textViewForgotPassword, textViewLoginFingerprint,
          textViewLoginWithOtp, textViewOtherLogin, textViewTitleLogin, textViewTnC, viewDashLineEnd,
          viewDashLineStart, binding_viewTopToolBar);
    }
    // Example: if textViewTnC is absent, id still holds R.id.textViewTnC when the block exits, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
