/*
 * Binds the views of the fragment_flight_main layout to typed final fields for direct access.
 * inflate inflates the layout, attaches it to a parent if asked, and passes the root to bind. bind
 * checks fourteen required ids one after another and builds the holder only when all are present.
 * If one is absent, it stops at that id and throws a NullPointerException carrying its resource
 * name. Unlike the flight check binding, none of the views here is wrapped in a nested binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.elroren.flight.R;

public final class FragmentFlightMainBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the incoming root to ConstraintLayout, so the
   * layout must have one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnScanQr;

  @NonNull
  public final ConstraintLayout constCheckFlight;

  @NonNull
  public final ConstraintLayout constFlightBoard;

  @NonNull
  public final AppCompatImageView imageViewCheckFlight;

  @NonNull
  public final AppCompatImageView imageViewFlightBoard;

  @NonNull
  public final ConstraintLayout lvBottomToolbar;

  @NonNull
  public final AppCompatTextView textViewCheckFlightLabel;

  @NonNull
  public final AppCompatTextView textViewFlightBoardLabel;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSelectCheckFlight;

  @NonNull
  public final View viewSelectFlightBoard;

  /**
   * Only bind calls this, after confirming that each of the fourteen views exists.
   */
  private FragmentFlightMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnScanQr,
      @NonNull ConstraintLayout constCheckFlight, @NonNull ConstraintLayout constFlightBoard,
      @NonNull AppCompatImageView imageViewCheckFlight,
      @NonNull AppCompatImageView imageViewFlightBoard, @NonNull ConstraintLayout lvBottomToolbar,
      @NonNull AppCompatTextView textViewCheckFlightLabel,
      @NonNull AppCompatTextView textViewFlightBoardLabel, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvTitle, @NonNull ViewPager2 viewPager,
      @NonNull View viewSelectCheckFlight, @NonNull View viewSelectFlightBoard) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnScanQr = btnScanQr;
    this.constCheckFlight = constCheckFlight;
    this.constFlightBoard = constFlightBoard;
    this.imageViewCheckFlight = imageViewCheckFlight;
    this.imageViewFlightBoard = imageViewFlightBoard;
    this.lvBottomToolbar = lvBottomToolbar;
    this.textViewCheckFlightLabel = textViewCheckFlightLabel;
    this.textViewFlightBoardLabel = textViewFlightBoardLabel;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.viewSelectCheckFlight = viewSelectCheckFlight;
    this.viewSelectFlightBoard = viewSelectFlightBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when a
    // parent is given. The parent is used only for layout params, and attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_flight_main, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so a parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is overwritten before each lookup. On a break it identifies the first missing view, and
      // no later ids are examined.
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnScanQr;
      AppCompatImageView btnScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.constCheckFlight;
      ConstraintLayout constCheckFlight = ViewBindings.findChildViewById(rootView, id);
      if (constCheckFlight == null) {
        break missingId;
      }

      id = R.id.constFlightBoard;
      ConstraintLayout constFlightBoard = ViewBindings.findChildViewById(rootView, id);
      if (constFlightBoard == null) {
        break missingId;
      }

      id = R.id.imageViewCheckFlight;
      AppCompatImageView imageViewCheckFlight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckFlight == null) {
        break missingId;
      }

      id = R.id.imageViewFlightBoard;
      AppCompatImageView imageViewFlightBoard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlightBoard == null) {
        break missingId;
      }

      id = R.id.lvBottomToolbar;
      ConstraintLayout lvBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lvBottomToolbar == null) {
        break missingId;
      }

      id = R.id.textViewCheckFlightLabel;
      AppCompatTextView textViewCheckFlightLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckFlightLabel == null) {
        break missingId;
      }

      id = R.id.textViewFlightBoardLabel;
      AppCompatTextView textViewFlightBoardLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlightBoardLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewSelectCheckFlight;
      View viewSelectCheckFlight = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectCheckFlight == null) {
        break missingId;
      }

      id = R.id.viewSelectFlightBoard;
      View viewSelectFlightBoard = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectFlightBoard == null) {
        break missingId;
      }

      // Only reached when none of the fourteen lookups returned null. A root that is not a
      // ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentFlightMainBinding((ConstraintLayout) rootView, btnBack, btnScanQr,
          constCheckFlight, constFlightBoard, imageViewCheckFlight, imageViewFlightBoard,
          lvBottomToolbar, textViewCheckFlightLabel, textViewFlightBoardLabel, toolbar, tvTitle,
          viewPager, viewSelectCheckFlight, viewSelectFlightBoard);
    }
    // Resolves the id left by the failed step to its resource name. If viewPager were missing, the
    // message would end with the resource name of R.id.viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
