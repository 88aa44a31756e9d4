/*
 * Binds the dialog_popup_banner layout: a ConstraintLayout root, exposed both as getRoot() and as
 * container, holding a checkbox and two image views. inflate builds the tree and forwards its root
 * to bind. bind looks up the checkbox, banner image and close image in that order and stops at the
 * first missing one with a NullPointerException naming its id. All fields are final and point into
 * one view tree.
 */
package com.elroren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.home.R;

public final class DialogPopupBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbDontShowAgain;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imvBanner;

  @NonNull
  public final AppCompatImageView imvClose;

  private DialogPopupBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbDontShowAgain, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView imvBanner, @NonNull AppCompatImageView imvClose) {
    this.rootView = rootView;
    this.cbDontShowAgain = cbDontShowAgain;
    this.container = container;
    this.imvBanner = imvBanner;
    this.imvClose = imvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the dialog's root. When attachToParent
    // is true the root is then added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_popup_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbDontShowAgain;
      AppCompatCheckBox cbDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDontShowAgain == null) {
        break missingId;
      }

      // container is the root itself, cast rather than searched for, since findChildViewById looks
      // only below the root. The cast comes after the checkbox check, so a missing checkbox is
      // reported before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imvBanner;
      AppCompatImageView imvBanner = ViewBindings.findChildViewById(rootView, id);
      if (imvBanner == null) {
        break missingId;
      }

      id = R.id.imvClose;
      AppCompatImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      return new DialogPopupBannerBinding((ConstraintLayout) rootView, cbDontShowAgain, container,
          imvBanner, imvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
