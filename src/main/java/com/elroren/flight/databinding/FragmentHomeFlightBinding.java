/*
 * Binds the views of the fragment_home_flight layout to typed final fields, taking two nested
 * bindings from the com.elroren.shared package. inflate builds the tree and calls bind, which
 * looks up each required id in order. bind wraps lvAlertContent in ViewAlertContentBinding and
 * viewMyFlightEmpty in ViewMyFlightEmptyBinding, then passes the results to the private
 * constructor. A failed lookup ends bind with a NullPointerException that names the first missing
 * id, so a returned binding has no null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.frame_layout.TutorialHomeFlightLayout;
import com.elroren.flight.R;
import com.elroren.shared.databinding.ViewAlertContentBinding;
import com.elroren.shared.databinding.ViewMyFlightEmptyBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeFlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a drawn view; it is still looked up and required like
   * every other field.
   */
  @NonNull
  public final Group groupViewTutorialMyFlight;

  @NonNull
  public final AppCompatImageView imvFinger;

  @NonNull
  public final TutorialHomeFlightLayout layoutTutorialMyFlight;

  @NonNull
  public final ViewAlertContentBinding lvAlertContent;

  @NonNull
  public final ShimmerFrameLayout lvLoading;

  @NonNull
  public final RecyclerView recyclerViewMyFlight;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvSwipeToDelete;

  @NonNull
  public final AppCompatTextView tvToolbar;

  @NonNull
  public final ViewMyFlightEmptyBinding viewMyFlightEmpty;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Private; instances come only from bind, after each argument has passed its null check.
   */
  private FragmentHomeFlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupViewTutorialMyFlight, @NonNull AppCompatImageView imvFinger,
      @NonNull TutorialHomeFlightLayout layoutTutorialMyFlight,
      @NonNull ViewAlertContentBinding lvAlertContent, @NonNull ShimmerFrameLayout lvLoading,
      @NonNull RecyclerView recyclerViewMyFlight, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView tvSwipeToDelete,
      @NonNull AppCompatTextView tvToolbar, @NonNull ViewMyFlightEmptyBinding viewMyFlightEmpty,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.groupViewTutorialMyFlight = groupViewTutorialMyFlight;
    this.imvFinger = imvFinger;
    this.layoutTutorialMyFlight = layoutTutorialMyFlight;
    this.lvAlertContent = lvAlertContent;
    this.lvLoading = lvLoading;
    this.recyclerViewMyFlight = recyclerViewMyFlight;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvSwipeToDelete = tvSwipeToDelete;
    this.tvToolbar = tvToolbar;
    this.viewMyFlightEmpty = viewMyFlightEmpty;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching through the inflater would make it
    // return the parent, not this layout's root.
    View root = inflater.inflate(R.layout.fragment_home_flight, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFlightBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Every failed check breaks out of this block; the code after it runs only on failure, with id
    // pointing at the missing view. For instance, if lvLoading is absent,
    // groupViewTutorialMyFlight through lvAlertContent have already been found and bound, and id
    // equals R.id.lvLoading.
    missingId: {
      id = R.id.groupViewTutorialMyFlight;
      Group groupViewTutorialMyFlight = ViewBindings.findChildViewById(rootView, id);
      if (groupViewTutorialMyFlight == null) {
        break missingId;
      }

      id = R.id.imvFinger;
      AppCompatImageView imvFinger = ViewBindings.findChildViewById(rootView, id);
      if (imvFinger == null) {
        break missingId;
      }

      id = R.id.layoutTutorialMyFlight;
      TutorialHomeFlightLayout layoutTutorialMyFlight = ViewBindings.findChildViewById(rootView, id);
      if (layoutTutorialMyFlight == null) {
        break missingId;
      }

      id = R.id.lvAlertContent;
      View lvAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (lvAlertContent == null) {
        break missingId;
      }
      // The included view becomes a nested binding, so callers reach its inner views through
      // lvAlertContent's fields.
      ViewAlertContentBinding binding_lvAlertContent = ViewAlertContentBinding.bind(lvAlertContent);

      id = R.id.lvLoading;
      ShimmerFrameLayout lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.recyclerViewMyFlight;
      RecyclerView recyclerViewMyFlight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyFlight == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSwipeToDelete;
      AppCompatTextView tvSwipeToDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeToDelete == null) {
        break missingId;
      }

      id = R.id.tvToolbar;
      AppCompatTextView tvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbar == null) {
        break missingId;
      }

      id = R.id.viewMyFlightEmpty;
      View viewMyFlightEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewMyFlightEmpty == null) {
        break missingId;
      }
      // Second included layout, wrapped the same way. This happens before viewStatusBar is looked
      // up, so it runs even when that last lookup then fails.
      ViewMyFlightEmptyBinding binding_viewMyFlightEmpty = ViewMyFlightEmptyBinding.bind(viewMyFlightEmpty);

      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a ConstraintLayout; a different root type throws
      // ClassCastException at this cast.
      return new FragmentHomeFlightBinding((ConstraintLayout) rootView, groupViewTutorialMyFlight,
          imvFinger, layoutTutorialMyFlight, binding_lvAlertContent, lvLoading, recyclerViewMyFlight,
          tabLayout, toolbar, tvSwipeToDelete, tvToolbar, binding_viewMyFlightEmpty, viewStatusBar);
    }
    // Reached only through a break; the id is converted to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
