/*
 * Gives typed access to the item_flight_no layout: its ConstraintLayout root, an image view, a
 * divider-like plain View and two text views. Both inflate methods end in bind, which casts the
 * root, finds the four children by id in a fixed order and stops at the first one missing with a
 * NullPointerException naming it. On success, rootView and container are the same object.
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

public final class ItemFlightNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imvIcon;

  /**
   * Declared as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemFlightNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imvIcon, @NonNull View line,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imvIcon = imvIcon;
    this.line = line;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching lets the root get layout params of the parent's
    // type while inflate returns the root itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flight_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightNoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root view itself serves as the container
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.imvIcon;
      AppCompatImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.line;
      // Any view class is accepted for this id, since the target type is View, so this lookup can
      // fail only by returning null.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFlightNoBinding((ConstraintLayout) rootView, container, imvIcon, line,
          tvDescription, tvTitle);
    }
    // id still holds the lookup that failed, tried in the order imvIcon, line, tvDescription,
    // tvTitle; if, say, tvDescription and tvTitle are both missing, only tvDescription is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
