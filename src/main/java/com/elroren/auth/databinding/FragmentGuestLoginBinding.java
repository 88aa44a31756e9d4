/*
 * Wraps the guest-login layout, whose root is a LinearLayoutCompat, in an object that holds typed
 * references to its seven required children. Either inflate overload turns the layout into views
 * and passes the root to bind. bind looks up each child id in turn, then either builds the
 * instance through the private constructor or throws, naming the first id it could not find. The
 * toolbar child is kept as its own nested binding rather than as a plain view. Every reference is
 * final and set once, so an instance stays tied to the one view tree it was bound from.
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
import com.elroren.common.edittext.CommonEditText;
import com.elroren.resource.databinding.ViewTopToolbarComponentBinding;

public final class FragmentGuestLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot with the LinearLayoutCompat type that bind
   * establishes by casting.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonButtonView btnContinue;

  @NonNull
  public final ConstraintLayout constraintLayoutGuestLogin;

  @NonNull
  public final CommonEditText edtNickName;

  @NonNull
  public final AppCompatTextView tvGuestLoginDescription;

  @NonNull
  public final AppCompatTextView tvGuestLoginTitle;

  @NonNull
  public final AppCompatTextView tvTermAndCondition;

  /**
   * Holds the nested toolbar binding built from the child with id viewTopToolBar, not the child
   * view itself.
   */
  @NonNull
  public final ViewTopToolbarComponentBinding viewTopToolBar;

  /**
   * Private, so every instance comes from bind, after all seven child lookups have returned
   * non-null.
   */
  private FragmentGuestLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonButtonView btnContinue, @NonNull ConstraintLayout constraintLayoutGuestLogin,
      @NonNull CommonEditText edtNickName, @NonNull AppCompatTextView tvGuestLoginDescription,
      @NonNull AppCompatTextView tvGuestLoginTitle, @NonNull AppCompatTextView tvTermAndCondition,
      @NonNull ViewTopToolbarComponentBinding viewTopToolBar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.constraintLayoutGuestLogin = constraintLayoutGuestLogin;
    this.edtNickName = edtNickName;
    this.tvGuestLoginDescription = tvGuestLoginDescription;
    this.tvGuestLoginTitle = tvGuestLoginTitle;
    this.tvTermAndCondition = tvTermAndCondition;
    this.viewTopToolBar = viewTopToolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so that inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_guest_login, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestLoginBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the first null ends the block, so only that one id is
      // reported even if later ones are absent too.
      id = R.id.btnContinue;
      CommonButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGuestLogin;
      ConstraintLayout constraintLayoutGuestLogin = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGuestLogin == null) {
        break missingId;
      }

      id = R.id.edtNickName;
      CommonEditText edtNickName = ViewBindings.findChildViewById(rootView, id);
      if (edtNickName == null) {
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

      id = R.id.tvTermAndCondition;
      AppCompatTextView tvTermAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermAndCondition == null) {
        break missingId;
      }

      id = R.id.viewTopToolBar;
      View viewTopToolBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopToolBar == null) {
        break missingId;
      }
      ViewTopToolbarComponentBinding binding_viewTopToolBar = ViewTopToolbarComponentBinding.bind(viewTopToolBar);

      // The cast throws ClassCastException if the given view is not a LinearLayoutCompat, for
      // example when bind is called on a child rather than on the layout root.
      return new FragmentGuestLoginBinding((LinearLayoutCompat) rootView, btnContinue,
          constraintLayoutGuestLogin, edtNickName, tvGuestLoginDescription, tvGuestLoginTitle,
          tvTermAndCondition, binding_viewTopToolBar);
    }
    // getResourceName returns the full name in package:type/entry form, so the message names the
    // exact id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
