/*
 * Gives typed access to the item_flight_board_list_skeleton layout, whose LinearLayoutCompat root
 * holds a LinearLayoutCompat and a RecyclerView found by id. Both inflate methods end in bind,
 * which returns a binding only when both children exist and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.flight.R;

public final class ItemFlightBoardListSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat linearSkeletonLoading;

  /**
   * The binding only holds this reference; giving the list an adapter or layout manager is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewSkeletonLoading;

  private ItemFlightBoardListSkeletonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat linearSkeletonLoading,
      @NonNull RecyclerView recyclerViewSkeletonLoading) {
    this.rootView = rootView;
    this.linearSkeletonLoading = linearSkeletonLoading;
    this.recyclerViewSkeletonLoading = recyclerViewSkeletonLoading;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightBoardListSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightBoardListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params suited to
    // parent while returning the root itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flight_board_list_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightBoardListSkeletonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On break, id still holds the id being searched, and the code below turns it into the
    // message; linearSkeletonLoading is checked first, so if both children are missing only it is
    // named.
    missingId: {
      id = R.id.linearSkeletonLoading;
      LinearLayoutCompat linearSkeletonLoading = ViewBindings.findChildViewById(rootView, id);
      if (linearSkeletonLoading == null) {
        break missingId;
      }

      id = R.id.recyclerViewSkeletonLoading;
      RecyclerView recyclerViewSkeletonLoading = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSkeletonLoading == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type fails with
      // ClassCastException rather than the missing-id exception.
      return new ItemFlightBoardListSkeletonBinding((LinearLayoutCompat) rootView,
          linearSkeletonLoading, recyclerViewSkeletonLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
