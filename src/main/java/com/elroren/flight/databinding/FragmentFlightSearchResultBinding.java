/*
 * Binds the views of the fragment_flight_search_result layout, including two included sub-layouts,
 * to typed final fields. inflate creates the view tree and calls bind, which resolves eighteen
 * required ids in field order. bind wraps lvNotFound in ViewNotFoundBinding and lvTutorial in
 * ViewTutorialSearchResultBinding, then hands all of them to the private constructor. If any
 * lookup fails, no binding is created, and a NullPointerException reports the first missing id in
 * that order. The field references never change after construction, though the views they point to
 * remain mutable.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.flight.R;

public final class FragmentFlightSearchResultBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; private so that callers use the accessor typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnIconEnd;

  @NonNull
  public final AppCompatImageView imvTitleTo;

  @NonNull
  public final ConstraintLayout lvDate;

  /**
   * Nested binding for an included layout: callers reach the inner views through this object
   * rather than through a View field.
   */
  @NonNull
  public final ViewNotFoundBinding lvNotFound;

  /**
   * Wrapped in the same way as lvNotFound but with its own binding type, so the two included
   * layouts expose different fields.
   */
  @NonNull
  public final ViewTutorialSearchResultBinding lvTutorial;

  @NonNull
  public final RecyclerView rcvDate;

  @NonNull
  public final RecyclerView rcvResult;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeLoading;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvLoadMore;

  @NonNull
  public final AppCompatTextView tvMyFlightCount;

  @NonNull
  public final AppCompatTextView tvTitleDate;

  @NonNull
  public final AppCompatTextView tvTitleDestination;

  @NonNull
  public final AppCompatTextView tvTitleFlightNo;

  @NonNull
  public final AppCompatTextView tvTitleOrigin;

  /**
   * Only bind calls this constructor; every argument has already passed a null check there, and
   * none is checked again.
   */
  private FragmentFlightSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnIconEnd,
      @NonNull AppCompatImageView imvTitleTo, @NonNull ConstraintLayout lvDate,
      @NonNull ViewNotFoundBinding lvNotFound,
      @NonNull ViewTutorialSearchResultBinding lvTutorial, @NonNull RecyclerView rcvDate,
      @NonNull RecyclerView rcvResult, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeLoading, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvLoadMore,
      @NonNull AppCompatTextView tvMyFlightCount, @NonNull AppCompatTextView tvTitleDate,
      @NonNull AppCompatTextView tvTitleDestination, @NonNull AppCompatTextView tvTitleFlightNo,
      @NonNull AppCompatTextView tvTitleOrigin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnIconEnd = btnIconEnd;
    this.imvTitleTo = imvTitleTo;
    this.lvDate = lvDate;
    this.lvNotFound = lvNotFound;
    this.lvTutorial = lvTutorial;
    this.rcvDate = rcvDate;
    this.rcvResult = rcvResult;
    this.scrollView = scrollView;
    this.swipeLoading = swipeLoading;
    this.toolbar = toolbar;
    this.tvEdit = tvEdit;
    this.tvLoadMore = tvLoadMore;
    this.tvMyFlightCount = tvMyFlightCount;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleDestination = tvTitleDestination;
    this.tvTitleFlightNo = tvTitleFlightNo;
    this.tvTitleOrigin = tvTitleOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The result is detached, and its root gets no
    // parent layout parameters, so the caller must attach it if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_flight_search_result, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException. The
      // root is added after inflation and before any view lookups.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labelled block acts as an early exit: every failed lookup breaks out with id left at the
    // view that could not be found, and only a full pass reaches the return inside it. Example: if
    // the first eleven views exist but tvEdit does not, the break happens with id equal to
    // R.id.tvEdit, and none of the later views are looked up.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnIconEnd;
      AppCompatImageView btnIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnIconEnd == null) {
        break missingId;
      }

      id = R.id.imvTitleTo;
      AppCompatImageView imvTitleTo = ViewBindings.findChildViewById(rootView, id);
      if (imvTitleTo == null) {
        break missingId;
      }

      id = R.id.lvDate;
      ConstraintLayout lvDate = ViewBindings.findChildViewById(rootView, id);
      if (lvDate == null) {
        break missingId;
      }

      id = R.id.lvNotFound;
      View lvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (lvNotFound == null) {
        break missingId;
      }
      // The found view is the root of an included layout, so it goes to that layout's binding
      // rather than being kept as a plain View.
      ViewNotFoundBinding binding_lvNotFound = ViewNotFoundBinding.bind(lvNotFound);

      id = R.id.lvTutorial;
      View lvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (lvTutorial == null) {
        break missingId;
      }
      // Runs only after lvNotFound has been found and wrapped, since lookups stop at the first
      // break.
      ViewTutorialSearchResultBinding binding_lvTutorial = ViewTutorialSearchResultBinding.bind(lvTutorial);

      id = R.id.rcvDate;
      RecyclerView rcvDate = ViewBindings.findChildViewById(rootView, id);
      if (rcvDate == null) {
        break missingId;
      }

      id = R.id.rcvResult;
      RecyclerView rcvResult = ViewBindings.findChildViewById(rootView, id);
      if (rcvResult == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeLoading;
      SwipeRefreshLayout swipeLoading = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvLoadMore;
      AppCompatTextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      id = R.id.tvMyFlightCount;
      AppCompatTextView tvMyFlightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFlightCount == null) {
        break missingId;
      }

      id = R.id.tvTitleDate;
      AppCompatTextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.tvTitleDestination;
      AppCompatTextView tvTitleDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDestination == null) {
        break missingId;
      }

      id = R.id.tvTitleFlightNo;
      AppCompatTextView tvTitleFlightNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFlightNo == null) {
        break missingId;
      }

      id = R.id.tvTitleOrigin;
      AppCompatTextView tvTitleOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOrigin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so passing any other root view type to bind ends in
      // ClassCastException even when all ids are present.
      return new FragmentFlightSearchResultBinding((ConstraintLayout) rootView, btnBack, btnIconEnd,
          imvTitleTo, lvDate, binding_lvNotFound, binding_lvTutorial, rcvDate, rcvResult,
          scrollView, swipeLoading, toolbar, tvEdit, tvLoadMore, tvMyFlightCount, tvTitleDate,
          tvTitleDestination, tvTitleFlightNo, tvTitleOrigin);
    }
    // Turns the numeric id into its full resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
