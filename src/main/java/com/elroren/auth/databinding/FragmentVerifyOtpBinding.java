/*
 * Holds typed references to the views of the OTP verification layout, created either by inflating
 * R.layout.fragment_verify_otp or by binding an existing root. bind resolves each child by id in a
 * fixed order, stopping at the first one that is absent and throwing a NullPointerException with
 * that id's resource name. layoutRoot is not looked up: it is the root view itself, so layoutRoot
 * and getRoot() return the same object.
 */
package com.elroren.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.auth.R;
import com.elroren.common.custom.BottomBackButton;
import com.otpview.OTPTextView;

public final class FragmentVerifyOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomBackButton bottomBackButton;

  @NonNull
  public final FrameLayout frameLayoutOtpView;

  @NonNull
  public final AppCompatImageView ivResend;

  /**
   * Same object as rootView. bind assigns it by casting the root rather than by searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final OTPTextView otpView;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final AppCompatTextView tvRefCode;

  @NonNull
  public final AppCompatTextView tvResend;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValid;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Private; only bind calls it, after all lookups have succeeded.
   */
  private FragmentVerifyOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBackButton bottomBackButton, @NonNull FrameLayout frameLayoutOtpView,
      @NonNull AppCompatImageView ivResend, @NonNull ConstraintLayout layoutRoot,
      @NonNull OTPTextView otpView, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvNotice, @NonNull AppCompatTextView tvRefCode,
      @NonNull AppCompatTextView tvResend, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvValid, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.bottomBackButton = bottomBackButton;
    this.frameLayoutOtpView = frameLayoutOtpView;
    this.ivResend = ivResend;
    this.layoutRoot = layoutRoot;
    this.otpView = otpView;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvError = tvError;
    this.tvNotice = tvNotice;
    this.tvRefCode = tvRefCode;
    this.tvResend = tvResend;
    this.tvTitle = tvTitle;
    this.tvValid = tvValid;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. attachToRoot stays false so the returned view is
    // the layout root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_verify_otp, parent, false);
    // When attaching, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a check breaks out, id holds the id that was being searched, and the exception below
    // reports it. For example, if tvError is absent, the six lookups before it succeed and the
    // break leaves id as R.id.tvError.
    missingId: {
      id = R.id.bottomBackButton;
      BottomBackButton bottomBackButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackButton == null) {
        break missingId;
      }

      id = R.id.frameLayoutOtpView;
      FrameLayout frameLayoutOtpView = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutOtpView == null) {
        break missingId;
      }

      id = R.id.ivResend;
      AppCompatImageView ivResend = ViewBindings.findChildViewById(rootView, id);
      if (ivResend == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout fails here with
      // ClassCastException after the first three views were found, and the id left in id is not
      // reported.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.otpView;
      OTPTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvRefCode;
      AppCompatTextView tvRefCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCode == null) {
        break missingId;
      }

      id = R.id.tvResend;
      AppCompatTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValid;
      AppCompatTextView tvValid = ViewBindings.findChildViewById(rootView, id);
      if (tvValid == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new FragmentVerifyOtpBinding((ConstraintLayout) rootView, bottomBackButton,
          frameLayoutOtpView, ivResend, layoutRoot, otpView, tvDescription, tvDuration, tvError,
          tvNotice, tvRefCode, tvResend, tvTitle, tvValid, tvValue);
    }
    // Only reached via break. getResourceName maps the stored id to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
