/*
 * Wraps the back-button layout and holds typed references to its root ConstraintLayout, a nested
 * ConstraintLayout, an image view and a text view. Both inflate overloads funnel into bind, which
 * looks up each child by id. It builds the holder only when all three children are present and
 * otherwise throws with the missing view's resource name.
 */
package com.elroren.resource.databinding;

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

import com.elroren.resource.R;

public final class ViewBackButtonComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutBackButton;

  @NonNull
  public final AppCompatImageView imageViewBackButton;

  @NonNull
  public final AppCompatTextView textViewBackButton;

  /**
   * Private, so instances come only from bind, which has already checked every field for null.
   */
  private ViewBackButtonComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutBackButton,
      @NonNull AppCompatImageView imageViewBackButton,
      @NonNull AppCompatTextView textViewBackButton) {
    this.rootView = rootView;
    this.constraintLayoutBackButton = constraintLayoutBackButton;
    this.imageViewBackButton = imageViewBackButton;
    this.textViewBackButton = textViewBackButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBackButtonComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached view with no parent; the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBackButtonComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters, while
    // addView below does the attaching; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_back_button_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBackButtonComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.constraintLayoutBackButton;
      ConstraintLayout constraintLayoutBackButton = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBackButton == null) {
        break missingId;
      }

      id = R.id.imageViewBackButton;
      AppCompatImageView imageViewBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackButton == null) {
        break missingId;
      }

      id = R.id.textViewBackButton;
      AppCompatTextView textViewBackButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackButton == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a ConstraintLayout.
      return new ViewBackButtonComponentBinding((ConstraintLayout) rootView,
          constraintLayoutBackButton, imageViewBackButton, textViewBackButton);
    }
    // Reached only by break, so id still holds the id that failed. For example, if the image view
    // is absent, the text view is never searched and the message names imageViewBackButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
