/*
 * Binds the bottom_sheet_flight_share layout: a ConstraintLayout root with a CommonButtonView, two
 * image views and two text views. Inflation feeds the root into bind, which resolves the five
 * children in declaration order. It returns a holder of final references, or throws a
 * NullPointerException naming the first child it cannot find.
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

public final class BottomSheetFlightShareBinding implements ViewBinding {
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

  /**
   * Private: only bind creates instances, and only after each view has been found.
   */
  private BottomSheetFlightShareBinding(@NonNull ConstraintLayout rootView,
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
   * Inflates without a parent, so no layout parameters come from one and nothing is attached.
   */
  @NonNull
  public static BottomSheetFlightShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFlightShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout parameters only; attaching is done separately so bind always
    // receives the layout root. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_flight_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFlightShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Because id is reassigned just before each lookup, the value left after a break identifies
    // the failing view. If btn is missing, no later view is looked up at all.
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

      // Every lookup has succeeded by this point; the cast requires the root to be a
      // ConstraintLayout.
      return new BottomSheetFlightShareBinding((ConstraintLayout) rootView, btn, imv, imvIndication,
          textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
