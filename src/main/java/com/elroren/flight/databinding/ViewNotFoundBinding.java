/*
 * Wraps the view_not_found layout: a LinearLayoutCompat root with an image and two text views.
 * Instances come only from bind, directly or through inflate, and bind throws unless all three
 * children are present.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.flight.R;

public final class ViewNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not a child: bind assigns the root itself here, so container and getRoot() return the same
   * view.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView imvNotFound;

  @NonNull
  public final AppCompatTextView tvNotFoundDescription;

  @NonNull
  public final AppCompatTextView tvNotFoundTitle;

  private ViewNotFoundBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatImageView imvNotFound,
      @NonNull AppCompatTextView tvNotFoundDescription, @NonNull AppCompatTextView tvNotFoundTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imvNotFound = imvNotFound;
    this.tvNotFoundDescription = tvNotFoundDescription;
    this.tvNotFoundTitle = tvNotFoundTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller must place the returned root into a hierarchy.
   */
  @NonNull
  public static ViewNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotFoundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Children are checked in the order imvNotFound, tvNotFoundDescription, tvNotFoundTitle, and
    // id is set before each lookup, so a break carries the missing one's id.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayoutCompat throws
      // ClassCastException even when every child exists.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.imvNotFound;
      AppCompatImageView imvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (imvNotFound == null) {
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

      return new ViewNotFoundBinding((LinearLayoutCompat) rootView, container, imvNotFound,
          tvNotFoundDescription, tvNotFoundTitle);
    }
    // For example, a layout with only the image and title stops at the second lookup, and the
    // message names tvNotFoundDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
