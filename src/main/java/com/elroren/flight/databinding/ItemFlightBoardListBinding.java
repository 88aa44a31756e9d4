/*
 * Gives typed access to the views of the item_flight_board_list layout, whose root is a
 * LinearLayoutCompat. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated view to bind. Both paths end in bind, which finds each of eighteen
 * required child views by id and calls the private constructor only when all are present. The
 * instance then holds final references to those views, so it stays tied to the one view tree it
 * was built from and does no later lookups.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.flight.R;

/**
 * Implements ViewBinding so code that handles any binding can reach the root through getRoot;
 * instances come only from bind, because the constructor is private.
 */
public final class ItemFlightBoardListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayoutCompat
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View border;

  @NonNull
  public final AppCompatImageView buttonNext;

  @NonNull
  public final AppCompatImageView imageViewAirline;

  @NonNull
  public final AppCompatImageView imageViewItemArrow;

  @NonNull
  public final ConstraintLayout layoutFlightBoardDetails;

  /**
   * Found among the root's descendants, so it is a different view from the LinearLayoutCompat that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat layoutItemFlightBoard;

  @NonNull
  public final LinearLayoutCompat linearCheckIn;

  @NonNull
  public final LinearLayoutCompat linearEntrance;

  @NonNull
  public final LinearLayoutCompat linearTerminal;

  @NonNull
  public final AppCompatTextView textViewFlightBoardCheckIn;

  @NonNull
  public final AppCompatTextView textViewFlightBoardEntrance;

  @NonNull
  public final AppCompatTextView textViewFlightBoardTerminal;

  @NonNull
  public final AppCompatTextView textViewFlightNo;

  @NonNull
  public final AppCompatTextView textViewGate;

  @NonNull
  public final AppCompatTextView textViewOriginalTime;

  @NonNull
  public final AppCompatTextView textViewStatus;

  @NonNull
  public final AppCompatTextView textViewTime;

  @NonNull
  public final AppCompatTextView textViewTo;

  /**
   * Only stores the references; the null checks have already been made in bind, the one place that
   * calls it.
   */
  private ItemFlightBoardListBinding(@NonNull LinearLayoutCompat rootView, @NonNull View border,
      @NonNull AppCompatImageView buttonNext, @NonNull AppCompatImageView imageViewAirline,
      @NonNull AppCompatImageView imageViewItemArrow,
      @NonNull ConstraintLayout layoutFlightBoardDetails,
      @NonNull LinearLayoutCompat layoutItemFlightBoard, @NonNull LinearLayoutCompat linearCheckIn,
      @NonNull LinearLayoutCompat linearEntrance, @NonNull LinearLayoutCompat linearTerminal,
      @NonNull AppCompatTextView textViewFlightBoardCheckIn,
      @NonNull AppCompatTextView textViewFlightBoardEntrance,
      @NonNull AppCompatTextView textViewFlightBoardTerminal,
      @NonNull AppCompatTextView textViewFlightNo, @NonNull AppCompatTextView textViewGate,
      @NonNull AppCompatTextView textViewOriginalTime, @NonNull AppCompatTextView textViewStatus,
      @NonNull AppCompatTextView textViewTime, @NonNull AppCompatTextView textViewTo) {
    this.rootView = rootView;
    this.border = border;
    this.buttonNext = buttonNext;
    this.imageViewAirline = imageViewAirline;
    this.imageViewItemArrow = imageViewItemArrow;
    this.layoutFlightBoardDetails = layoutFlightBoardDetails;
    this.layoutItemFlightBoard = layoutItemFlightBoard;
    this.linearCheckIn = linearCheckIn;
    this.linearEntrance = linearEntrance;
    this.linearTerminal = linearTerminal;
    this.textViewFlightBoardCheckIn = textViewFlightBoardCheckIn;
    this.textViewFlightBoardEntrance = textViewFlightBoardEntrance;
    this.textViewFlightBoardTerminal = textViewFlightBoardTerminal;
    this.textViewFlightNo = textViewFlightNo;
    this.textViewGate = textViewGate;
    this.textViewOriginalTime = textViewOriginalTime;
    this.textViewStatus = textViewStatus;
    this.textViewTime = textViewTime;
    this.textViewTo = textViewTo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightBoardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightBoardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater give the root layout
    // params of the parent's type, while inflate still returns the new root rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_flight_board_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemFlightBoardListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a check breaks out of this labeled block it still
    // holds the id that was not found, and the code after the block turns that id into the error;
    // the return inside the block is the only successful exit.
    missingId: {
      id = R.id.border;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id; its generic result is cast on assignment, so a view with the
      // right id but another class throws ClassCastException here instead of breaking out.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      // Checks run in field order, so if both buttonNext and textViewTo are missing, only
      // buttonNext is named in the exception.
      AppCompatImageView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.imageViewAirline;
      AppCompatImageView imageViewAirline = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAirline == null) {
        break missingId;
      }

      id = R.id.imageViewItemArrow;
      AppCompatImageView imageViewItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemArrow == null) {
        break missingId;
      }

      id = R.id.layoutFlightBoardDetails;
      ConstraintLayout layoutFlightBoardDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlightBoardDetails == null) {
        break missingId;
      }

      id = R.id.layoutItemFlightBoard;
      LinearLayoutCompat layoutItemFlightBoard = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemFlightBoard == null) {
        break missingId;
      }

      id = R.id.linearCheckIn;
      LinearLayoutCompat linearCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (linearCheckIn == null) {
        break missingId;
      }

      id = R.id.linearEntrance;
      LinearLayoutCompat linearEntrance = ViewBindings.findChildViewById(rootView, id);
      if (linearEntrance == null) {
        break missingId;
      }

      id = R.id.linearTerminal;
      LinearLayoutCompat linearTerminal = ViewBindings.findChildViewById(rootView, id);
      if (linearTerminal == null) {
        break missingId;
      }

      id = R.id.textViewFlightBoardCheckIn;
      AppCompatTextView textViewFlightBoardCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlightBoardCheckIn == null) {
        break missingId;
      }

      id = R.id.textViewFlightBoardEntrance;
      AppCompatTextView textViewFlightBoardEntrance = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlightBoardEntrance == null) {
        break missingId;
      }

      id = R.id.textViewFlightBoardTerminal;
      AppCompatTextView textViewFlightBoardTerminal = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlightBoardTerminal == null) {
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

      id = R.id.textViewOriginalTime;
      AppCompatTextView textViewOriginalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewOriginalTime == null) {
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

      // Reached only when all eighteen lookups succeed; the root is cast here, so a root that is
      // not a LinearLayoutCompat throws ClassCastException.
      return new ItemFlightBoardListBinding((LinearLayoutCompat) rootView, border, buttonNext,
          imageViewAirline, imageViewItemArrow, layoutFlightBoardDetails, layoutItemFlightBoard,
          linearCheckIn, linearEntrance, linearTerminal, textViewFlightBoardCheckIn,
          textViewFlightBoardEntrance, textViewFlightBoardTerminal, textViewFlightNo, textViewGate,
          textViewOriginalTime, textViewStatus, textViewTime, textViewTo);
    }
    // getResourceName gives the package:type/entry form of the id, so a failed textViewGate lookup
    // yields a name ending in id/textViewGate.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means inflate and bind either return a binding with
    // every field set or do not return at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
