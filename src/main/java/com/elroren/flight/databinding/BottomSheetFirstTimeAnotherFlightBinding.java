/*
 * Holds typed references to the bottom_sheet_first_time_another_flight layout: a CommonButtonView,
 * two image views and two text views under a ConstraintLayout root. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up each child in a fixed order and either
 * returns a holder with all five set or throws, naming the first one that is absent. The
 * constructor is private, so bind is the only way to obtain an instance.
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

import com.elroren.common.button.CommonButtonView;
import com.elroren.flight.R;

public final class BottomSheetFirstTimeAnotherFlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonView btn;

  @NonNull
  public final AppCompatImageView imv;

  @NonNull
  public final AppCompatImageView imvIndication;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  private BottomSheetFirstTimeAnotherFlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonView btn, @NonNull AppCompatImageView imv,
      @NonNull AppCompatImageView imvIndication, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2) {
    this.rootView = rootView;
    this.btn = btn;
    this.imv = imv;
    this.imvIndication = imvIndication;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent, the root gets no parent-derived layout parameters and
   * is not added anywhere.
   */
  @NonNull
  public static BottomSheetFirstTimeAnotherFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFirstTimeAnotherFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added here
    // instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_first_time_another_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFirstTimeAnotherFlightBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id on the view that
    // failed. If imv and textView2 were both absent, the message would name imv, since it is
    // checked first.
    missingId: {
      id = R.id.btn;
      CommonButtonView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.imv;
      AppCompatImageView imv = ViewBindings.findChildViewById(rootView, id);
      if (imv == null) {
        break missingId;
      }

      id = R.id.imvIndication;
      AppCompatImageView imvIndication = ViewBindings.findChildViewById(rootView, id);
      if (imvIndication == null) {
        break missingId;
      }

      id = R.id.textView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new BottomSheetFirstTimeAnotherFlightBinding((ConstraintLayout) rootView, btn, imv,
          imvIndication, textView1, textView2);
    }
    // getResourceName turns the numeric id into its package:type/entry text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
