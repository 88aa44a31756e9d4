/*
 * Binds the view_tutorial_search_result layout, whose ConstraintLayout root holds imvTriangle,
 * lineTutorial, lvTutorialBell and tvTutorial. The inflate overloads build the tree and call bind.
 * bind checks those four children by id and throws a NullPointerException naming the first one
 * missing.
 */
package com.elroren.flight.databinding;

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

import com.elroren.flight.R;

public final class ViewTutorialSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind sets it to the root view, so container and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imvTriangle;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View lineTutorial;

  @NonNull
  public final ConstraintLayout lvTutorialBell;

  @NonNull
  public final AppCompatTextView tvTutorial;

  private ViewTutorialSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imvTriangle,
      @NonNull View lineTutorial, @NonNull ConstraintLayout lvTutorialBell,
      @NonNull AppCompatTextView tvTutorial) {
    this.rootView = rootView;
    this.container = container;
    this.imvTriangle = imvTriangle;
    this.lineTutorial = lineTutorial;
    this.lvTutorialBell = lvTutorialBell;
    this.tvTutorial = tvTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true the view is added to
    // parent here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_tutorial_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing ends the block with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child id is present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imvTriangle;
      AppCompatImageView imvTriangle = ViewBindings.findChildViewById(rootView, id);
      if (imvTriangle == null) {
        break missingId;
      }

      id = R.id.lineTutorial;
      View lineTutorial = ViewBindings.findChildViewById(rootView, id);
      if (lineTutorial == null) {
        break missingId;
      }

      id = R.id.lvTutorialBell;
      ConstraintLayout lvTutorialBell = ViewBindings.findChildViewById(rootView, id);
      if (lvTutorialBell == null) {
        break missingId;
      }

      id = R.id.tvTutorial;
      AppCompatTextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      return new ViewTutorialSearchResultBinding((ConstraintLayout) rootView, container, imvTriangle,
          lineTutorial, lvTutorialBell, tvTutorial);
    }
    // The id left from the failed lookup becomes its resource name for the message, so a missing
    // tvTutorial is reported by its package:id/tvTutorial name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
