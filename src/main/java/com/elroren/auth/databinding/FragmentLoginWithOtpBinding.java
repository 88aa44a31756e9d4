/*
 * Wraps the OTP login layout, rooted at a ConstraintLayout, in an object with typed final
 * references to its nine required children. The children include a BottomBackButton, a continue
 * button, email and mobile-number inputs, two ConstraintLayout containers and three text views.
 * There is no nested binding, so every field is a view taken directly from the tree. Callers go
 * through either inflate overload, which inflates fragment_login_with_otp and passes its root to
 * bind. bind checks the nine ids in field order, then either builds the instance or throws
 * NullPointerException naming the first absent one.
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
import com.elroren.common.edittext.CommonEditText;
import com.elroren.common.edittext.CommonMobileEditText;

public final class FragmentLoginWithOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomBackButton bottomBackButton;

  @NonNull
  public final CommonButtonView buttonContinue;

  @NonNull
  public final CommonEditText editTextEmail;

  @NonNull
  public final CommonMobileEditText editTextMobileNumber;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Bound as a ConstraintLayout, so the layout must hold a ConstraintLayout or a subclass at this
   * id. A view of another class makes bind fail with ClassCastException rather than the missing-id
   * error.
   */
  @NonNull
  public final ConstraintLayout linearLayoutEdittext;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewLoginWithPassword;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Private, so the only way to get an instance is bind, which passes references already checked
   * for null. Three parameters share AppCompatTextView and two share ConstraintLayout, so their
   * order must match the call in bind.
   */
  private FragmentLoginWithOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBackButton bottomBackButton, @NonNull CommonButtonView buttonContinue,
      @NonNull CommonEditText editTextEmail, @NonNull CommonMobileEditText editTextMobileNumber,
      @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout linearLayoutEdittext,
      @NonNull AppCompatTextView textViewDescription,
      @NonNull AppCompatTextView textViewLoginWithPassword,
      @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.bottomBackButton = bottomBackButton;
    this.buttonContinue = buttonContinue;
    this.editTextEmail = editTextEmail;
    this.editTextMobileNumber = editTextMobileNumber;
    this.layoutContent = layoutContent;
    this.linearLayoutEdittext = linearLayoutEdittext;
    this.textViewDescription = textViewDescription;
    this.textViewLoginWithPassword = textViewLoginWithPassword;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. The parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_login_with_otp, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithOtpBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The first null in this fixed sequence ends the block. Later ids are not checked, so at
      // most one missing id is reported per call.
      id = R.id.bottomBackButton;
      BottomBackButton bottomBackButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackButton == null) {
        break missingId;
      }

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

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.linearLayoutEdittext;
      ConstraintLayout linearLayoutEdittext = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEdittext == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewLoginWithPassword;
      AppCompatTextView textViewLoginWithPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginWithPassword == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root cast runs after all nine lookups, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentLoginWithOtpBinding((ConstraintLayout) rootView, bottomBackButton,
          buttonContinue, editTextEmail, editTextMobileNumber, layoutContent, linearLayoutEdittext,
          textViewDescription, textViewLoginWithPassword, textViewTitle);
    }
    // id still holds the value of the lookup that failed, so getResourceName yields the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
