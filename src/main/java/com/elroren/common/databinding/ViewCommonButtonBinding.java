/*
 * Binds the view_common_button layout, a ConstraintLayout root with start and end icons and a text
 * label. Both inflate overloads pass the root to bind, which checks the three children by ID in
 * order and throws, naming the first absent one. The root is exposed twice, through getRoot and as
 * linearLayoutCommonButton. All field references are fixed once the private constructor runs.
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

public final class ViewCommonButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewCommonButtonEndIcon;

  @NonNull
  public final AppCompatImageView imageViewCommonButtonStartIcon;

  @NonNull
  public final ConstraintLayout linearLayoutCommonButton;

  @NonNull
  public final AppCompatTextView textViewCommonButtonText;

  private ViewCommonButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewCommonButtonEndIcon,
      @NonNull AppCompatImageView imageViewCommonButtonStartIcon,
      @NonNull ConstraintLayout linearLayoutCommonButton,
      @NonNull AppCompatTextView textViewCommonButtonText) {
    this.rootView = rootView;
    this.imageViewCommonButtonEndIcon = imageViewCommonButtonEndIcon;
    this.imageViewCommonButtonStartIcon = imageViewCommonButtonStartIcon;
    this.linearLayoutCommonButton = linearLayoutCommonButton;
    this.textViewCommonButtonText = textViewCommonButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself. attachToParent decides whether addView runs, so
    // passing true with a null parent throws, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_common_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run end icon, then start icon, then text. When several views are absent, the message
    // names the earliest in that order; for example, a layout lacking both icons reports
    // R.id.imageViewCommonButtonEndIcon.
    missingId: {
      id = R.id.imageViewCommonButtonEndIcon;
      AppCompatImageView imageViewCommonButtonEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCommonButtonEndIcon == null) {
        break missingId;
      }

      id = R.id.imageViewCommonButtonStartIcon;
      AppCompatImageView imageViewCommonButtonStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCommonButtonStartIcon == null) {
        break missingId;
      }

      // linearLayoutCommonButton is the root cast to ConstraintLayout, not a child lookup, so it
      // adds no failure case. id keeps the start icon's ID until the text lookup replaces it.
      ConstraintLayout linearLayoutCommonButton = (ConstraintLayout) rootView;

      id = R.id.textViewCommonButtonText;
      AppCompatTextView textViewCommonButtonText = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommonButtonText == null) {
        break missingId;
      }

      return new ViewCommonButtonBinding((ConstraintLayout) rootView,
          imageViewCommonButtonEndIcon, imageViewCommonButtonStartIcon, linearLayoutCommonButton,
          textViewCommonButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
