/*
 * Binds the views of the fragment_flight_search_by_no layout to typed final fields. inflate
 * inflates the layout and passes its root to bind, or a caller can bind an existing root. bind
 * checks eleven ids in order, wrapping lvNotFound in its own ViewSearchNotFoundBinding. The first
 * absent id stops the checks with a NullPointerException that names it. A fully bound holder keeps
 * references to the root and every listed view.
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

public final class FragmentFlightSearchByNoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to ConstraintLayout, so the layout root must
   * be that type.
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
   * A nested binding, built by ViewSearchNotFoundBinding.bind from the view found under lvNotFound
   * rather than stored as a raw View.
   */
  @NonNull
  public final ViewSearchNotFoundBinding lvNotFound;

  @NonNull
  public final ConstraintLayout lvRecentSearch;

  @NonNull
  public final RecyclerView rcvFlightNo;

  @NonNull
  public final RecyclerView rcvRecentSearch;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvRecentSearchTitle;

  @NonNull
  public final AppCompatTextView tvScreenTitle;

  /**
   * Reachable only through bind, which passes arguments that have all passed its null checks.
   */
  private FragmentFlightSearchByNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull SearchLayout edtSearch,
      @NonNull ConstraintLayout layoutHeader, @NonNull SpinKitView lvLoading,
      @NonNull ViewSearchNotFoundBinding lvNotFound, @NonNull ConstraintLayout lvRecentSearch,
      @NonNull RecyclerView rcvFlightNo, @NonNull RecyclerView rcvRecentSearch,
      @NonNull AppCompatTextView tvClear, @NonNull AppCompatTextView tvRecentSearchTitle,
      @NonNull AppCompatTextView tvScreenTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.edtSearch = edtSearch;
    this.layoutHeader = layoutHeader;
    this.lvLoading = lvLoading;
    this.lvNotFound = lvNotFound;
    this.lvRecentSearch = lvRecentSearch;
    this.rcvFlightNo = rcvFlightNo;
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
  public static FragmentFlightSearchByNoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and inflated without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightSearchByNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root and not the parent. Any parent given
    // here contributes only layout params.
    View root = inflater.inflate(R.layout.fragment_flight_search_by_no, parent, false);
    // addView is called on parent directly, so a null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightSearchByNoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view, and later
      // ids go unchecked.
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
      // Wrapped right after its null check. Anything ViewSearchNotFoundBinding.bind throws appears
      // before the remaining ids are checked.
      ViewSearchNotFoundBinding binding_lvNotFound = ViewSearchNotFoundBinding.bind(lvNotFound);

      id = R.id.lvRecentSearch;
      ConstraintLayout lvRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (lvRecentSearch == null) {
        break missingId;
      }

      id = R.id.rcvFlightNo;
      RecyclerView rcvFlightNo = ViewBindings.findChildViewById(rootView, id);
      if (rcvFlightNo == null) {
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

      // Reached once all eleven lookups succeed. A non-ConstraintLayout root throws
      // ClassCastException at this cast.
      return new FragmentFlightSearchByNoBinding((ConstraintLayout) rootView, btnBack, edtSearch,
          layoutHeader, lvLoading, binding_lvNotFound, lvRecentSearch, rcvFlightNo, rcvRecentSearch,
          tvClear, tvRecentSearchTitle, tvScreenTitle);
    }
    // Maps the id of the failed step to its resource name. A missing tvClear, for example, yields
    // a message ending in the resource name of R.id.tvClear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
