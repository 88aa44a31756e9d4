/*
 * Wraps the layout_flight_board_header layout: a LinearLayoutCompat holding six text views and a
 * border view. inflate creates the view and hands it to bind, and bind may also be called on a
 * view inflated elsewhere. bind requires all seven children, and the returned object keeps them in
 * final fields.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.flight.R;

public final class LayoutFlightBoardHeaderBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat; unlike the item bindings there is no container field aliasing it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View border;

  @NonNull
  public final AppCompatTextView textViewAirline;

  @NonNull
  public final AppCompatTextView textViewFlightNo;

  @NonNull
  public final AppCompatTextView textViewGate;

  @NonNull
  public final AppCompatTextView textViewStatus;

  @NonNull
  public final AppCompatTextView textViewTime;

  @NonNull
  public final AppCompatTextView textViewTo;

  private LayoutFlightBoardHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View border, @NonNull AppCompatTextView textViewAirline,
      @NonNull AppCompatTextView textViewFlightNo, @NonNull AppCompatTextView textViewGate,
      @NonNull AppCompatTextView textViewStatus, @NonNull AppCompatTextView textViewTime,
      @NonNull AppCompatTextView textViewTo) {
    this.rootView = rootView;
    this.border = border;
    this.textViewAirline = textViewAirline;
    this.textViewFlightNo = textViewFlightNo;
    this.textViewGate = textViewGate;
    this.textViewStatus = textViewStatus;
    this.textViewTime = textViewTime;
    this.textViewTo = textViewTo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching; the caller is responsible for placing
   * the returned root.
   */
  @NonNull
  public static LayoutFlightBoardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root even though attaching is
   * deferred; attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutFlightBoardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_flight_board_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlightBoardHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Seven lookups run in the order border, textViewAirline, textViewFlightNo, textViewGate,
    // textViewStatus, textViewTime, textViewTo, and the first null ends the block with id still
    // set to that view's id.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.textViewAirline;
      AppCompatTextView textViewAirline = ViewBindings.findChildViewById(rootView, id);
      if (textViewAirline == null) {
        break missingId;
      }

      id = R.id.textViewFlightNo;
      AppCompatTextView textViewFlightNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlightNo == null) {
        break missingId;
      }

      id = R.id.textViewGate;
      AppCompatTextView textViewGate = ViewBindings.findChildViewById(rootView, id);
      if (textViewGate == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      AppCompatTextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      AppCompatTextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewTo;
      AppCompatTextView textViewTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTo == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat happens only here, after all seven children are found, so a
      // root of another type with all the children fails with ClassCastException rather than the
      // missing-view message.
      return new LayoutFlightBoardHeaderBinding((LinearLayoutCompat) rootView, border,
          textViewAirline, textViewFlightNo, textViewGate, textViewStatus, textViewTime,
          textViewTo);
    }
    // For example, a layout lacking textViewGate stops after three successful lookups, and the
    // message ends with package:id/textViewGate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
