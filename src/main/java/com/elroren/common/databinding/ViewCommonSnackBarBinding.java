/*
 * Inflates or wraps the snack-bar layout and exposes its icon, message text and root container.
 * bind looks up the icon and message by id, throws a NullPointerException naming whichever is
 * missing first, and otherwise returns a binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.R;

public final class ViewCommonSnackBarBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field; both come from casting the view given to
   * bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imvIcon;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvMessage;

  private ViewCommonSnackBarBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView imvIcon, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvMessage) {
    this.root = root;
    this.imvIcon = imvIcon;
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCommonSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching afterwards keeps the return value as the new root; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_common_snack_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonSnackBarBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and its id is reported below.
    int id;
    missingId: {
      id = R.id.imvIcon;
      AppCompatImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, since findChildViewById searches only beneath
      // it; because this follows the imvIcon check, a missing icon is reported before a wrong root
      // type.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same cast of rootView.
      return new ViewCommonSnackBarBinding((ConstraintLayout) rootView, imvIcon, rootView_,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
