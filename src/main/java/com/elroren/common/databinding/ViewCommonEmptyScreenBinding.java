/*
 * Builds or wraps the empty-screen layout and exposes its action button, cover image, title text
 * and description text as typed, non-null fields. Either inflate overload creates the view tree
 * from the layout resource and passes its root to bind. bind finds each required child by id and
 * returns a binding only when all four exist. A missing child ends bind with a
 * NullPointerException naming that child's id.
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
import com.elroren.common.button.CommonButtonView;

public final class ViewCommonEmptyScreenBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot hands it out, while the public fields point at views
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonView buttonEmptyScreenAction;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final AppCompatTextView textViewEmptyScreenDescription;

  @NonNull
  public final AppCompatTextView textViewEmptyScreenTitle;

  private ViewCommonEmptyScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonView buttonEmptyScreenAction,
      @NonNull AppCompatImageView imageViewCover,
      @NonNull AppCompatTextView textViewEmptyScreenDescription,
      @NonNull AppCompatTextView textViewEmptyScreenTitle) {
    this.rootView = rootView;
    this.buttonEmptyScreenAction = buttonEmptyScreenAction;
    this.imageViewCover = imageViewCover;
    this.textViewEmptyScreenDescription = textViewEmptyScreenDescription;
    this.textViewEmptyScreenTitle = textViewEmptyScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonEmptyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonEmptyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params, but attaching is done by hand below, because
    // inflating with attach set to true would return the parent instead of the new root that bind
    // needs.
    View root = inflater.inflate(R.layout.view_common_empty_screen, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonEmptyScreenBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and its id is reported below.
    int id;
    // Lookups go in a fixed order, so with both imageViewCover and textViewEmptyScreenTitle absent
    // the message names imageViewCover.
    missingId: {
      id = R.id.buttonEmptyScreenAction;
      CommonButtonView buttonEmptyScreenAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmptyScreenAction == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.textViewEmptyScreenDescription;
      AppCompatTextView textViewEmptyScreenDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyScreenDescription == null) {
        break missingId;
      }

      id = R.id.textViewEmptyScreenTitle;
      AppCompatTextView textViewEmptyScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyScreenTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ViewCommonEmptyScreenBinding((ConstraintLayout) rootView, buttonEmptyScreenAction,
          imageViewCover, textViewEmptyScreenDescription, textViewEmptyScreenTitle);
    }
    // getResourceName yields the id's full name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
