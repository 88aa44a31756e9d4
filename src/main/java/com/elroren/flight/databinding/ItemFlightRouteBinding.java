/*
 * Gives typed access to the item_flight_route layout: its ConstraintLayout root, a
 * ConstraintLayout Group, an image view, two plain Views, a nested ConstraintLayout and two text
 * views. Both inflate methods end in bind, which casts the root, finds the seven children by id in
 * a fixed order and throws a NullPointerException naming the first missing one. On success,
 * rootView and container are the same object, while lvItem is a separate layout inside it.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.flight.R;

public final class ItemFlightRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing it
   * shows or hides those views together.
   */
  @NonNull
  public final Group groupHeader;

  @NonNull
  public final AppCompatImageView imvIcon;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * Found among the root's descendants, so it is a different ConstraintLayout from container and
   * the root.
   */
  @NonNull
  public final ConstraintLayout lvItem;

  @NonNull
  public final AppCompatTextView tvCountry;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemFlightRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Group groupHeader,
      @NonNull AppCompatImageView imvIcon, @NonNull View line, @NonNull View line1,
      @NonNull ConstraintLayout lvItem, @NonNull AppCompatTextView tvCountry,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.groupHeader = groupHeader;
    this.imvIcon = imvIcon;
    this.line = line;
    this.line1 = line1;
    this.lvItem = lvItem;
    this.tvCountry = tvCountry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params of the
    // parent's type while returning the root itself; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_flight_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightRouteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root view itself serves as the container
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.groupHeader;
      // The result is cast to Group on assignment, so a view with this id of another class throws
      // ClassCastException instead of breaking out.
      Group groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.imvIcon;
      AppCompatImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      // line and line1 are separate ids checked one after the other; if both are missing, only
      // line is named in the exception.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.lvItem;
      ConstraintLayout lvItem = ViewBindings.findChildViewById(rootView, id);
      if (lvItem == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      AppCompatTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFlightRouteBinding((ConstraintLayout) rootView, container, groupHeader,
          imvIcon, line, line1, lvItem, tvCountry, tvTitle);
    }
    // id holds the first lookup that failed, tried in the order groupHeader, imvIcon, line, line1,
    // lvItem, tvCountry, tvTitle, and getResourceName turns it into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
