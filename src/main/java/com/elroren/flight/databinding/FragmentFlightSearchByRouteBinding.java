/*
 * Binds the views of the fragment_flight_search_by_route layout to typed, final fields, so callers
 * reach them without repeated lookups. Either inflate method builds the view tree and hands its
 * root to bind. bind looks up each required id in a fixed order, wraps the included lvNotFound
 * view in its own ViewSearchNotFoundBinding, and passes everything to the private constructor. A
 * missing view stops the process with a NullPointerException naming the first absent id, so a
 * returned binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.custom.SearchLayout;
import com.elroren.flight.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentFlightSearchByRouteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final SearchLayout edtSearch;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final SpinKitView lvLoading;

  /**
   * Holds a nested binding for an included layout rather than a View; its own fields give access
   * to the views inside that layout.
   */
  @NonNull
  public final ViewSearchNotFoundBinding lvNotFound;

  @NonNull
  public final ConstraintLayout lvRecentSearch;

  @NonNull
  public final RecyclerView rcvFlightResult;

  @NonNull
  public final RecyclerView rcvRecentSearch;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvRecentSearchTitle;

  @NonNull
  public final AppCompatTextView tvScreenTitle;

  /**
   * Private, so bind is the only way to create an instance; it stores the references as given
   * without checking them again.
   */
  private FragmentFlightSearchByRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull SearchLayout edtSearch,
      @NonNull ConstraintLayout layoutHeader, @NonNull SpinKitView lvLoading,
      @NonNull ViewSearchNotFoundBinding lvNotFound, @NonNull ConstraintLayout lvRecentSearch,
      @NonNull RecyclerView rcvFlightResult, @NonNull RecyclerView rcvRecentSearch,
      @NonNull AppCompatTextView tvClear, @NonNull AppCompatTextView tvRecentSearchTitle,
      @NonNull AppCompatTextView tvScreenTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.edtSearch = edtSearch;
    this.layoutHeader = layoutHeader;
    this.lvLoading = lvLoading;
    this.lvNotFound = lvNotFound;
    this.lvRecentSearch = lvRecentSearch;
    this.rcvFlightResult = rcvFlightResult;
    this.rcvRecentSearch = rcvRecentSearch;
    this.tvClear = tvClear;
    this.tvRecentSearchTitle = tvRecentSearchTitle;
    this.tvScreenTitle = tvScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightSearchByRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightSearchByRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that match it. Attaching is
    // done separately below, so the inflater returns this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_flight_search_by_route, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightSearchByRouteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still names the
    // view that was not found. For example, if btnBack is found but edtSearch is not, id holds
    // R.id.edtSearch.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      SearchLayout edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      SpinKitView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.lvNotFound;
      View lvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (lvNotFound == null) {
        break missingId;
      }
      // The found view is the root of an included layout, so it is wrapped by that layout's
      // binding instead of being stored as a plain View.
      ViewSearchNotFoundBinding binding_lvNotFound = ViewSearchNotFoundBinding.bind(lvNotFound);

      id = R.id.lvRecentSearch;
      ConstraintLayout lvRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (lvRecentSearch == null) {
        break missingId;
      }

      id = R.id.rcvFlightResult;
      RecyclerView rcvFlightResult = ViewBindings.findChildViewById(rootView, id);
      if (rcvFlightResult == null) {
        break missingId;
      }

      id = R.id.rcvRecentSearch;
      RecyclerView rcvRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (rcvRecentSearch == null) {
        break missingId;
      }

      id = R.id.tvClear;
      AppCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvRecentSearchTitle;
      AppCompatTextView tvRecentSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentSearchTitle == null) {
        break missingId;
      }

      id = R.id.tvScreenTitle;
      AppCompatTextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      // Casts the root, so bind also requires the passed view itself to be a ConstraintLayout; any
      // other type throws ClassCastException.
      return new FragmentFlightSearchByRouteBinding((ConstraintLayout) rootView, btnBack, edtSearch,
          layoutHeader, lvLoading, binding_lvNotFound, lvRecentSearch, rcvFlightResult,
          rcvRecentSearch, tvClear, tvRecentSearchTitle, tvScreenTitle);
    }
    // Reached only after a break; the numeric id is turned into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
