/*
 * Binds the bottom_sheet_first_time_notification layout, giving typed fields for a
 * CommonButtonView, two image views and seven text views beneath a ConstraintLayout root.
 * Inflating produces the tree and hands its root to bind, which checks the ten children one after
 * another. It builds the holder only when every lookup succeeds; otherwise it throws with the
 * resource name of the first missing view. Callers then reach the views through the final fields
 * and use getRoot as the content view.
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

public final class BottomSheetFirstTimeNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonView btn;

  @NonNull
  public final AppCompatImageView imv;

  @NonNull
  public final AppCompatImageView imvIndication;

  /**
   * The seven text views are separate children, and bind requires each one under its own id.
   */
  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private BottomSheetFirstTimeNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonView btn, @NonNull AppCompatImageView imv,
      @NonNull AppCompatImageView imvIndication, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5,
      @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textView7) {
    this.rootView = rootView;
    this.btn = btn;
    this.imv = imv;
    this.imvIndication = imvIndication;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a detached tree, with no parent to derive layout parameters from.
   */
  @NonNull
  public static BottomSheetFirstTimeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFirstTimeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the root is added to parent below only on request,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_first_time_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFirstTimeNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the id that failed. For example, if textView4 is absent, the break happens after
    // textView1 to textView3 were found; those references are dropped and the message names
    // textView4.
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

      id = R.id.textView3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new BottomSheetFirstTimeNotificationBinding((ConstraintLayout) rootView, btn, imv,
          imvIndication, textView1, textView2, textView3, textView4, textView5, textView6,
          textView7);
    }
    // Turns the failing numeric id into its readable resource name, so the NullPointerException
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
