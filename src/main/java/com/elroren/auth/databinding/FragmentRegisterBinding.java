/*
 * Holds direct references to the views in the register screen layout, so callers can reach them
 * without repeated lookups. A caller gets an instance through inflate, which builds
 * R.layout.fragment_register and passes its root to bind, or by calling bind on a view that is
 * already inflated. bind resolves each required child by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, so an instance exists only when all of
 * them are present. The toolbar is exposed through its own nested binding rather than as a plain
 * view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.auth.R;
import com.elroren.common.button.CommonButtonView;
import com.elroren.common.edittext.CommonEditText;
import com.elroren.resource.databinding.ViewTopToolbarComponentBinding;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the incoming view to LinearLayoutCompat,
   * so the layout's top element must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonButtonView btnContinue;

  @NonNull
  public final ConstraintLayout constraintLayoutCreatingAccount;

  @NonNull
  public final ConstraintLayout constraintLayoutGuestLogin;

  @NonNull
  public final CommonEditText etEmail;

  @NonNull
  public final Guideline guideLineStartBottomSheet;

  @NonNull
  public final AppCompatImageView imvCreatingAccount;

  @NonNull
  public final AppCompatImageView imvFacebookLogin;

  @NonNull
  public final AppCompatImageView imvGoogleLogin;

  @NonNull
  public final LinearLayoutCompat linearLayoutOtherLogin;

  @NonNull
  public final AppCompatTextView tvAlreadyAccount;

  @NonNull
  public final AppCompatTextView tvCreatingAccount;

  @NonNull
  public final AppCompatTextView tvGuestLoginDescription;

  @NonNull
  public final AppCompatTextView tvGuestLoginTitle;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvOtherLogin;

  @NonNull
  public final View viewDashLineEnd;

  @NonNull
  public final View viewDashLineStart;

  /**
   * Wraps the view found under R.id.viewTopToolBar in the toolbar component's own binding, so the
   * toolbar's children are reached through this object rather than as fields here.
   */
  @NonNull
  public final ViewTopToolbarComponentBinding viewTopToolBar;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found; the constructor just stores them.
   */
  private FragmentRegisterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonButtonView btnContinue, @NonNull ConstraintLayout constraintLayoutCreatingAccount,
      @NonNull ConstraintLayout constraintLayoutGuestLogin, @NonNull CommonEditText etEmail,
      @NonNull Guideline guideLineStartBottomSheet, @NonNull AppCompatImageView imvCreatingAccount,
      @NonNull AppCompatImageView imvFacebookLogin, @NonNull AppCompatImageView imvGoogleLogin,
      @NonNull LinearLayoutCompat linearLayoutOtherLogin,
      @NonNull AppCompatTextView tvAlreadyAccount, @NonNull AppCompatTextView tvCreatingAccount,
      @NonNull AppCompatTextView tvGuestLoginDescription,
      @NonNull AppCompatTextView tvGuestLoginTitle, @NonNull AppCompatTextView tvLogin,
      @NonNull AppCompatTextView tvOtherLogin, @NonNull View viewDashLineEnd,
      @NonNull View viewDashLineStart, @NonNull ViewTopToolbarComponentBinding viewTopToolBar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.constraintLayoutCreatingAccount = constraintLayoutCreatingAccount;
    this.constraintLayoutGuestLogin = constraintLayoutGuestLogin;
    this.etEmail = etEmail;
    this.guideLineStartBottomSheet = guideLineStartBottomSheet;
    this.imvCreatingAccount = imvCreatingAccount;
    this.imvFacebookLogin = imvFacebookLogin;
    this.imvGoogleLogin = imvGoogleLogin;
    this.linearLayoutOtherLogin = linearLayoutOtherLogin;
    this.tvAlreadyAccount = tvAlreadyAccount;
    this.tvCreatingAccount = tvCreatingAccount;
    this.tvGuestLoginDescription = tvGuestLoginDescription;
    this.tvGuestLoginTitle = tvGuestLoginTitle;
    this.tvLogin = tvLogin;
    this.tvOtherLogin = tvOtherLogin;
    this.viewDashLineEnd = viewDashLineEnd;
    this.viewDashLineStart = viewDashLineStart;
    this.viewTopToolBar = viewTopToolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root, which is
    // what bind expects. If parent is given, it only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a check breaks out of this block,
    // id still holds the missing view's id. Lookups stop at the first miss and later views are not
    // searched. For example, if etEmail is absent, the first three lookups succeed and the break
    // leaves id equal to R.id.etEmail.
    missingId: {
      id = R.id.btnContinue;
      CommonButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCreatingAccount;
      ConstraintLayout constraintLayoutCreatingAccount = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCreatingAccount == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGuestLogin;
      ConstraintLayout constraintLayoutGuestLogin = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGuestLogin == null) {
        break missingId;
      }

      id = R.id.etEmail;
      CommonEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.guideLineStartBottomSheet;
      Guideline guideLineStartBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (guideLineStartBottomSheet == null) {
        break missingId;
      }

      id = R.id.imvCreatingAccount;
      AppCompatImageView imvCreatingAccount = ViewBindings.findChildViewById(rootView, id);
      if (imvCreatingAccount == null) {
        break missingId;
      }

      id = R.id.imvFacebookLogin;
      AppCompatImageView imvFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (imvFacebookLogin == null) {
        break missingId;
      }

      id = R.id.imvGoogleLogin;
      AppCompatImageView imvGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (imvGoogleLogin == null) {
        break missingId;
      }

      id = R.id.linearLayoutOtherLogin;
      LinearLayoutCompat linearLayoutOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOtherLogin == null) {
        break missingId;
      }

      id = R.id.tvAlreadyAccount;
      AppCompatTextView tvAlreadyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyAccount == null) {
        break missingId;
      }

      id = R.id.tvCreatingAccount;
      AppCompatTextView tvCreatingAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatingAccount == null) {
        break missingId;
      }

      id = R.id.tvGuestLoginDescription;
      AppCompatTextView tvGuestLoginDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestLoginDescription == null) {
        break missingId;
      }

      id = R.id.tvGuestLoginTitle;
      AppCompatTextView tvGuestLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvOtherLogin;
      AppCompatTextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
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
      // Looked up as a plain View because only the nested binding below needs to work with its
      // contents.
      View viewTopToolBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopToolBar == null) {
        break missingId;
      }
      // The nested bind runs only after the toolbar root is found, so a missing viewTopToolBar is
      // reported by this method's own exception.
      ViewTopToolbarComponentBinding binding_viewTopToolBar = ViewTopToolbarComponentBinding.bind(viewTopToolBar);

      // The cast is not checked earlier: if rootView is not a LinearLayoutCompat, this throws
      // ClassCastException even though every child was found.
      return new FragmentRegisterBinding((LinearLayoutCompat) rootView, btnContinue,
          constraintLayoutCreatingAccount, constraintLayoutGuestLogin, etEmail,
          guideLineStartBottomSheet, imvCreatingAccount, imvFacebookLogin, imvGoogleLogin,
          linearLayoutOtherLogin, tvAlreadyAccount, tvCreatingAccount, tvGuestLoginDescription,
          tvGuestLoginTitle, tvLogin, tvOtherLogin, viewDashLineEnd, viewDashLineStart,
          binding_viewTopToolBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so in the etEmail case the message ends in id/etEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
