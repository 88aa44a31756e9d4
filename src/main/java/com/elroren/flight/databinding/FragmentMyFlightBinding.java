/*
 * Wraps the view tree of the fragment_my_flight layout in typed references. inflate builds the
 * tree from a LayoutInflater and hands it to bind, which looks up every required child by id. bind
 * either returns a binding holding all of them or throws naming the first id not found. Four
 * children are included layouts, so bind wraps each one in that layout's own binding class instead
 * of keeping the raw view. Every field is final, so callers read views straight off the instance
 * once it is built.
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

import com.elroren.common.frame_layout.TutorialMyFlightLayout;
import com.elroren.flight.R;
import com.elroren.resource.databinding.ViewTopToolbarComponentBinding;
import com.elroren.shared.databinding.ViewAlertContentBinding;
import com.elroren.shared.databinding.ViewMyFlightEmptyBinding;

public final class FragmentMyFlightBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind gets it by casting the view passed in, so the
   * layout's top element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activeLayout;

  @NonNull
  public final Group groupViewTutorialMyFlight;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final AppCompatImageView imvFinger;

  @NonNull
  public final TutorialMyFlightLayout layoutTutorialMyFlight;

  /**
   * Not a raw view: bind finds the included view by id and wraps it in ViewAlertContentBinding, so
   * its inner views are reached through this object.
   */
  @NonNull
  public final ViewAlertContentBinding lvAlertContent;

  /**
   * Also an included layout held as its own binding, as are viewMyFlightEmpty and viewTopToolBar
   * below.
   */
  @NonNull
  public final ViewMyFlightLoadingStateBinding lvLoading;

  @NonNull
  public final RecyclerView recyclerViewMyFlight;

  @NonNull
  public final AppCompatTextView textViewActive;

  @NonNull
  public final AppCompatTextView textViewHistory;

  @NonNull
  public final AppCompatTextView tvSwipeToDelete;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewMyFlightEmptyBinding viewMyFlightEmpty;

  @NonNull
  public final View viewSelectActive;

  @NonNull
  public final View viewSelectHistory;

  @NonNull
  public final ViewTopToolbarComponentBinding viewTopToolBar;

  /**
   * Private, so instances come only from bind, which has already null-checked every view passed
   * here.
   */
  private FragmentMyFlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activeLayout, @NonNull Group groupViewTutorialMyFlight,
      @NonNull ConstraintLayout historyLayout, @NonNull AppCompatImageView imvFinger,
      @NonNull TutorialMyFlightLayout layoutTutorialMyFlight,
      @NonNull ViewAlertContentBinding lvAlertContent,
      @NonNull ViewMyFlightLoadingStateBinding lvLoading, @NonNull RecyclerView recyclerViewMyFlight,
      @NonNull AppCompatTextView textViewActive, @NonNull AppCompatTextView textViewHistory,
      @NonNull AppCompatTextView tvSwipeToDelete, @NonNull View viewLine,
      @NonNull ViewMyFlightEmptyBinding viewMyFlightEmpty, @NonNull View viewSelectActive,
      @NonNull View viewSelectHistory, @NonNull ViewTopToolbarComponentBinding viewTopToolBar) {
    this.rootView = rootView;
    this.activeLayout = activeLayout;
    this.groupViewTutorialMyFlight = groupViewTutorialMyFlight;
    this.historyLayout = historyLayout;
    this.imvFinger = imvFinger;
    this.layoutTutorialMyFlight = layoutTutorialMyFlight;
    this.lvAlertContent = lvAlertContent;
    this.lvLoading = lvLoading;
    this.recyclerViewMyFlight = recyclerViewMyFlight;
    this.textViewActive = textViewActive;
    this.textViewHistory = textViewHistory;
    this.tvSwipeToDelete = tvSwipeToDelete;
    this.viewLine = viewLine;
    this.viewMyFlightEmpty = viewMyFlightEmpty;
    this.viewSelectActive = viewSelectActive;
    this.viewSelectHistory = viewSelectHistory;
    this.viewTopToolBar = viewTopToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is asked for, so the call returns the
    // layout's own root rather than the parent and bind gets the view it expects; the root is
    // added to parent by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_my_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block is the single exit for failures: each null lookup breaks out with id still
    // set to the view that was missing, and only a full set of views reaches the return inside.
    // Lookups run in a fixed order, so when several views are absent the one checked first,
    // activeLayout before groupViewTutorialMyFlight and so on, is the one reported.
    missingId: {
      id = R.id.activeLayout;
      ConstraintLayout activeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeLayout == null) {
        break missingId;
      }

      id = R.id.groupViewTutorialMyFlight;
      Group groupViewTutorialMyFlight = ViewBindings.findChildViewById(rootView, id);
      if (groupViewTutorialMyFlight == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      ConstraintLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.imvFinger;
      AppCompatImageView imvFinger = ViewBindings.findChildViewById(rootView, id);
      if (imvFinger == null) {
        break missingId;
      }

      id = R.id.layoutTutorialMyFlight;
      TutorialMyFlightLayout layoutTutorialMyFlight = ViewBindings.findChildViewById(rootView, id);
      if (layoutTutorialMyFlight == null) {
        break missingId;
      }

      id = R.id.lvAlertContent;
      View lvAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (lvAlertContent == null) {
        break missingId;
      }
      // The included root is wrapped right after its null check, before the later lookups run.
      ViewAlertContentBinding binding_lvAlertContent = ViewAlertContentBinding.bind(lvAlertContent);

      id = R.id.lvLoading;
      View lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }
      ViewMyFlightLoadingStateBinding binding_lvLoading =
          ViewMyFlightLoadingStateBinding.bind(lvLoading);

      id = R.id.recyclerViewMyFlight;
      RecyclerView recyclerViewMyFlight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyFlight == null) {
        break missingId;
      }

      id = R.id.textViewActive;
      AppCompatTextView textViewActive = ViewBindings.findChildViewById(rootView, id);
      if (textViewActive == null) {
        break missingId;
      }

      id = R.id.textViewHistory;
      AppCompatTextView textViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistory == null) {
        break missingId;
      }

      id = R.id.tvSwipeToDelete;
      AppCompatTextView tvSwipeToDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeToDelete == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewMyFlightEmpty;
      View viewMyFlightEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewMyFlightEmpty == null) {
        break missingId;
      }
      ViewMyFlightEmptyBinding binding_viewMyFlightEmpty =
          ViewMyFlightEmptyBinding.bind(viewMyFlightEmpty);

      id = R.id.viewSelectActive;
      View viewSelectActive = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectActive == null) {
        break missingId;
      }

      id = R.id.viewSelectHistory;
      View viewSelectHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectHistory == null) {
        break missingId;
      }

      id = R.id.viewTopToolBar;
      View viewTopToolBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopToolBar == null) {
        break missingId;
      }
      ViewTopToolbarComponentBinding binding_viewTopToolBar = ViewTopToolbarComponentBinding.bind(viewTopToolBar);

      // The cast assumes the view passed in is the layout's ConstraintLayout root; a root of
      // another type fails here with a ClassCastException rather than the missing-id error.
      return new FragmentMyFlightBinding((ConstraintLayout) rootView, activeLayout,
          groupViewTutorialMyFlight, historyLayout, imvFinger, layoutTutorialMyFlight,
          binding_lvAlertContent, binding_lvLoading, recyclerViewMyFlight, textViewActive,
          textViewHistory, tvSwipeToDelete, viewLine, binding_viewMyFlightEmpty, viewSelectActive,
          viewSelectHistory, binding_viewTopToolBar);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so the message names the view rather than a number; a missing historyLayout, for
    // example, reports the resource name of R.id.historyLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
