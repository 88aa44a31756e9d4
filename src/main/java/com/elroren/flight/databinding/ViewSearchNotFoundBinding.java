/*
 * Wraps the view_search_not_found layout, which has a CommonButtonView, an inner ConstraintLayout
 * and two text views. Both inflate overloads end in bind, which requires all four children and
 * throws on the first absent one.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.button.CommonButtonView;
import com.elroren.flight.R;

public final class ViewSearchNotFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonView btnContinue;

  /**
   * Unlike the other not-found binding, this is a child looked up by R.id.container, not the root,
   * so container and getRoot() are different views.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvNotFoundDescription;

  @NonNull
  public final AppCompatTextView tvNotFoundTitle;

  private ViewSearchNotFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonView btnContinue, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView tvNotFoundDescription, @NonNull AppCompatTextView tvNotFoundTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.container = container;
    this.tvNotFoundDescription = tvNotFoundDescription;
    this.tvNotFoundTitle = tvNotFoundTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static ViewSearchNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchNotFoundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups run in the order btnContinue, container, tvNotFoundDescription, tvNotFoundTitle; id
    // is set before each, so a break carries the missing view's id.
    missingId: {
      id = R.id.btnContinue;
      CommonButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.container;
      // findChildViewById searches below rootView, so this finds a descendant with that id and
      // never returns the root itself.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvNotFoundDescription;
      AppCompatTextView tvNotFoundDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundDescription == null) {
        break missingId;
      }

      id = R.id.tvNotFoundTitle;
      AppCompatTextView tvNotFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a wrong
      // root type surfaces as ClassCastException, not the missing-view message.
      return new ViewSearchNotFoundBinding((ConstraintLayout) rootView, btnContinue, container,
          tvNotFoundDescription, tvNotFoundTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
