/*
 * Binds the dialog_network_error_fullscreen layout, a ConstraintLayout root, to four required
 * children: a CommonButtonView named buttonTryAgain, a ShapeableImageView, and two text views for
 * the error title and description. The inflate overloads create the root and pass it to bind. bind
 * checks each child in a fixed order and throws, naming the first missing one. Callers reach every
 * view through the public final fields, which are set once by the private constructor.
 */
package com.elroren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.R;
import com.elroren.common.button.CommonButtonView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogNetworkErrorFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonView buttonTryAgain;

  @NonNull
  public final ShapeableImageView imageViewNetworkError;

  @NonNull
  public final AppCompatTextView textViewNetworkErrorDescription;

  @NonNull
  public final AppCompatTextView textViewNetworkErrorTitle;

  private DialogNetworkErrorFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonView buttonTryAgain,
      @NonNull ShapeableImageView imageViewNetworkError,
      @NonNull AppCompatTextView textViewNetworkErrorDescription,
      @NonNull AppCompatTextView textViewNetworkErrorTitle) {
    this.rootView = rootView;
    this.buttonTryAgain = buttonTryAgain;
    this.imageViewNetworkError = imageViewNetworkError;
    this.textViewNetworkErrorDescription = textViewNetworkErrorDescription;
    this.textViewNetworkErrorTitle = textViewNetworkErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkErrorFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkErrorFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is kept separate from attachment. Here parent only shapes the root's layout
    // params, and addView below runs when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_network_error_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkErrorFullscreenBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Every lookup writes its ID to id before the null check, so the error path after the block
    // always names the view that failed. If only textViewNetworkErrorTitle is absent, the three
    // earlier lookups succeed and the message names that last ID.
    missingId: {
      id = R.id.buttonTryAgain;
      // findChildViewById hands back the view typed as the declared variable. A view with this ID
      // but a different class would fail with ClassCastException at this assignment rather than
      // reaching the null check.
      CommonButtonView buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.imageViewNetworkError;
      ShapeableImageView imageViewNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNetworkError == null) {
        break missingId;
      }

      id = R.id.textViewNetworkErrorDescription;
      AppCompatTextView textViewNetworkErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewNetworkErrorDescription == null) {
        break missingId;
      }

      id = R.id.textViewNetworkErrorTitle;
      AppCompatTextView textViewNetworkErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNetworkErrorTitle == null) {
        break missingId;
      }

      return new DialogNetworkErrorFullscreenBinding((ConstraintLayout) rootView, buttonTryAgain,
          imageViewNetworkError, textViewNetworkErrorDescription, textViewNetworkErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
