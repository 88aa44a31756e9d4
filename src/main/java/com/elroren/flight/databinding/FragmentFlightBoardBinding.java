/*
 * Binds the fragment_flight_board layout, exposing typed children (linear and constraint layouts,
 * image and text views, a RecyclerView and a SwipeRefreshLayout) plus a nested binding for an
 * included header layout. Inflating creates the tree and passes its root to bind, which looks up
 * sixteen children in a fixed order. It hands the header's own children to
 * LayoutFlightBoardHeaderBinding.bind and builds the holder only if every lookup succeeds. A
 * missing child raises a NullPointerException that names it, and the fields are final, so the
 * references stay tied to this one tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.flight.R;

public final class FragmentFlightBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonBackToTop;

  @NonNull
  public final AppCompatImageView imageViewAirplaneLanding;

  @NonNull
  public final AppCompatImageView imageViewAirplaneTakeOff;

  @NonNull
  public final LinearLayoutCompat layoutAirportName;

  /**
   * Unlike the other fields, this holds a binding object rather than a View; the header's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutFlightBoardHeaderBinding layoutHeaderFlightBoard;

  @NonNull
  public final LinearLayoutCompat layoutStatus;

  @NonNull
  public final ConstraintLayout layoutTab;

  @NonNull
  public final RecyclerView recyclerViewFlightBoard;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final LinearLayoutCompat tabArrival;

  @NonNull
  public final LinearLayoutCompat tabDeparture;

  @NonNull
  public final AppCompatTextView textAirportName;

  @NonNull
  public final AppCompatTextView textViewArrival;

  @NonNull
  public final AppCompatTextView textViewBackToTop;

  @NonNull
  public final AppCompatTextView textViewDeparture;

  @NonNull
  public final AppCompatTextView textViewLastUpdateTime;

  /**
   * Private constructor: instances come only from bind, which passes the views it found together
   * with the nested header binding.
   */
  private FragmentFlightBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonBackToTop,
      @NonNull AppCompatImageView imageViewAirplaneLanding,
      @NonNull AppCompatImageView imageViewAirplaneTakeOff,
      @NonNull LinearLayoutCompat layoutAirportName,
      @NonNull LayoutFlightBoardHeaderBinding layoutHeaderFlightBoard,
      @NonNull LinearLayoutCompat layoutStatus, @NonNull ConstraintLayout layoutTab,
      @NonNull RecyclerView recyclerViewFlightBoard, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull LinearLayoutCompat tabArrival, @NonNull LinearLayoutCompat tabDeparture,
      @NonNull AppCompatTextView textAirportName, @NonNull AppCompatTextView textViewArrival,
      @NonNull AppCompatTextView textViewBackToTop, @NonNull AppCompatTextView textViewDeparture,
      @NonNull AppCompatTextView textViewLastUpdateTime) {
    this.rootView = rootView;
    this.buttonBackToTop = buttonBackToTop;
    this.imageViewAirplaneLanding = imageViewAirplaneLanding;
    this.imageViewAirplaneTakeOff = imageViewAirplaneTakeOff;
    this.layoutAirportName = layoutAirportName;
    this.layoutHeaderFlightBoard = layoutHeaderFlightBoard;
    this.layoutStatus = layoutStatus;
    this.layoutTab = layoutTab;
    this.recyclerViewFlightBoard = recyclerViewFlightBoard;
    this.swipeLayout = swipeLayout;
    this.tabArrival = tabArrival;
    this.tabDeparture = tabDeparture;
    this.textAirportName = textAirportName;
    this.textViewArrival = textViewArrival;
    this.textViewBackToTop = textViewBackToTop;
    this.textViewDeparture = textViewDeparture;
    this.textViewLastUpdateTime = textViewLastUpdateTime;
  }

  /**
   * Returns the outer ConstraintLayout that bind received, not swipeLayout or any other inner
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: no parent supplies layout parameters and the root is not added anywhere.
   */
  @NonNull
  public static FragmentFlightBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root that bind
    // expects. When attachToParent is true the root is added below, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_flight_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightBoardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in the order below, and the first failure breaks out with id still set to that
    // view's id. With swipeLayout and textViewArrival both missing, only swipeLayout is reported,
    // because the search stops there.
    missingId: {
      id = R.id.buttonBackToTop;
      LinearLayoutCompat buttonBackToTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToTop == null) {
        break missingId;
      }

      id = R.id.imageViewAirplaneLanding;
      AppCompatImageView imageViewAirplaneLanding = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAirplaneLanding == null) {
        break missingId;
      }

      id = R.id.imageViewAirplaneTakeOff;
      AppCompatImageView imageViewAirplaneTakeOff = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAirplaneTakeOff == null) {
        break missingId;
      }

      id = R.id.layoutAirportName;
      LinearLayoutCompat layoutAirportName = ViewBindings.findChildViewById(rootView, id);
      if (layoutAirportName == null) {
        break missingId;
      }

      // The included header is first found as a plain View; only its presence is checked here, and
      // its contents are bound separately.
      View layoutHeaderFlightBoard;
      id = R.id.layoutHeaderFlightBoard;
      layoutHeaderFlightBoard = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderFlightBoard == null) {
        break missingId;
      }
      // Binding the header's children happens outside the null check, so anything thrown by
      // LayoutFlightBoardHeaderBinding.bind leaves this method directly rather than through the
      // missing-view message below.
      LayoutFlightBoardHeaderBinding binding_layoutHeaderFlightBoard = LayoutFlightBoardHeaderBinding.bind(layoutHeaderFlightBoard);

      // id moves on again from here, so a failure in the remaining lookups never reports the
      // header's id.
      id = R.id.layoutStatus;
      LinearLayoutCompat layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      ConstraintLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.recyclerViewFlightBoard;
      RecyclerView recyclerViewFlightBoard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFlightBoard == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tabArrival;
      LinearLayoutCompat tabArrival = ViewBindings.findChildViewById(rootView, id);
      if (tabArrival == null) {
        break missingId;
      }

      id = R.id.tabDeparture;
      LinearLayoutCompat tabDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tabDeparture == null) {
        break missingId;
      }

      id = R.id.textAirportName;
      AppCompatTextView textAirportName = ViewBindings.findChildViewById(rootView, id);
      if (textAirportName == null) {
        break missingId;
      }

      id = R.id.textViewArrival;
      AppCompatTextView textViewArrival = ViewBindings.findChildViewById(rootView, id);
      if (textViewArrival == null) {
        break missingId;
      }

      id = R.id.textViewBackToTop;
      AppCompatTextView textViewBackToTop = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackToTop == null) {
        break missingId;
      }

      id = R.id.textViewDeparture;
      AppCompatTextView textViewDeparture = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeparture == null) {
        break missingId;
      }

      // This is the last check; passing it means every required child exists.
      id = R.id.textViewLastUpdateTime;
      AppCompatTextView textViewLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastUpdateTime == null) {
        break missingId;
      }

      // All sixteen lookups have succeeded. The header argument is the nested binding rather than
      // the raw View found above, and the cast requires a ConstraintLayout root.
      return new FragmentFlightBoardBinding((ConstraintLayout) rootView, buttonBackToTop,
          imageViewAirplaneLanding, imageViewAirplaneTakeOff, layoutAirportName,
          binding_layoutHeaderFlightBoard, layoutStatus, layoutTab, recyclerViewFlightBoard,
          swipeLayout, tabArrival, tabDeparture, textAirportName, textViewArrival,
          textViewBackToTop, textViewDeparture, textViewLastUpdateTime);
    }
    // getResourceName renders the failing id as package:type/entry, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
