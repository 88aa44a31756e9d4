/*
 * Wraps the top-toolbar layout and exposes typed references to two FrameLayout icon buttons, two
 * image views, a title text view and a nested ConstraintLayout bound from the set_back_button id.
 * Inflation goes through bind, which resolves the six children in a fixed order. It either returns
 * a fully populated holder or throws, naming the first absent view; getRoot returns the
 * ConstraintLayout root.
 */
package com.elroren.resource.databinding;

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

import com.elroren.resource.R;

public final class ViewTopToolbarComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnIconEnd;

  @NonNull
  public final FrameLayout btnIconStart;

  @NonNull
  public final AppCompatImageView imageViewEnd;

  @NonNull
  public final AppCompatImageView imageViewStart;

  /**
   * Bound from the id set_back_button, not from an id named setBackButton.
   */
  @NonNull
  public final ConstraintLayout setBackButton;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ViewTopToolbarComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnIconEnd, @NonNull FrameLayout btnIconStart,
      @NonNull AppCompatImageView imageViewEnd, @NonNull AppCompatImageView imageViewStart,
      @NonNull ConstraintLayout setBackButton, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.btnIconEnd = btnIconEnd;
    this.btnIconStart = btnIconStart;
    this.imageViewEnd = imageViewEnd;
    this.imageViewStart = imageViewStart;
    this.setBackButton = setBackButton;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopToolbarComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopToolbarComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and addView does the attaching; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_top_toolbar_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopToolbarComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnIconEnd;
      FrameLayout btnIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnIconEnd == null) {
        break missingId;
      }

      id = R.id.btnIconStart;
      FrameLayout btnIconStart = ViewBindings.findChildViewById(rootView, id);
      if (btnIconStart == null) {
        break missingId;
      }

      id = R.id.imageViewEnd;
      AppCompatImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.imageViewStart;
      AppCompatImageView imageViewStart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStart == null) {
        break missingId;
      }

      // If the four earlier lookups succeed but this one fails, the exception names
      // set_back_button and textViewTitle is never looked up.
      id = R.id.set_back_button;
      ConstraintLayout setBackButton = ViewBindings.findChildViewById(rootView, id);
      if (setBackButton == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // All six lookups returned views; the root must itself be a ConstraintLayout or this cast
      // fails.
      return new ViewTopToolbarComponentBinding((ConstraintLayout) rootView, btnIconEnd,
          btnIconStart, imageViewEnd, imageViewStart, setBackButton, textViewTitle);
    }
    // getResourceName turns the id left by the break into its full package, type and entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
