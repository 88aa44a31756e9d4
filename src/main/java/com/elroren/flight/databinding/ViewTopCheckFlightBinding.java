/*
 * Wraps the view tree of the view_top_check_flight layout and holds typed references to its
 * button, image, text and layout children. Both inflate overloads build the tree and hand it to
 * bind. bind looks up every child by id and throws a NullPointerException naming the first id it
 * cannot find. Otherwise it passes all the views to the private constructor. The fields are final
 * once built, so callers read them directly instead of searching the tree again.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.button.CommonButtonView;
import com.elroren.flight.R;

/**
 * Holds one reference per required child. Instances come only from bind, which has found all
 * sixteen children first, so none of the public fields is null.
 */
public final class ViewTopCheckFlightBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot. Being private, it is reached only through the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonView btnSearch;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in the layout, so those views show or hide together.
   */
  @NonNull
  public final Group groupRoute;

  @NonNull
  public final AppCompatImageView imvDate;

  @NonNull
  public final AppCompatImageView imvScanQr;

  @NonNull
  public final AppCompatImageView imvTranfer;

  @NonNull
  public final ConstraintLayout lvDate;

  @NonNull
  public final ConstraintLayout lvFrom;

  /**
   * Typed as a plain TextView, unlike the other texts, so any TextView subclass with this id
   * satisfies bind.
   */
  @NonNull
  public final TextView textViewSearchByFlight;

  @NonNull
  public final AppCompatTextView textViewSearchByRoute;

  @NonNull
  public final AppCompatTextView tvArrival;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDateTitle;

  @NonNull
  public final AppCompatTextView tvDeparture;

  @NonNull
  public final AppCompatTextView tvFlightNo;

  @NonNull
  public final AppCompatTextView tvSearchValidate;

  /**
   * Private, so the only caller is bind, which has already null-checked every argument except the
   * root.
   */
  private ViewTopCheckFlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonView btnSearch, @NonNull ConstraintLayout constraintLayout,
      @NonNull Group groupRoute, @NonNull AppCompatImageView imvDate,
      @NonNull AppCompatImageView imvScanQr, @NonNull AppCompatImageView imvTranfer,
      @NonNull ConstraintLayout lvDate, @NonNull ConstraintLayout lvFrom,
      @NonNull TextView textViewSearchByFlight, @NonNull AppCompatTextView textViewSearchByRoute,
      @NonNull AppCompatTextView tvArrival, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDateTitle, @NonNull AppCompatTextView tvDeparture,
      @NonNull AppCompatTextView tvFlightNo, @NonNull AppCompatTextView tvSearchValidate) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.constraintLayout = constraintLayout;
    this.groupRoute = groupRoute;
    this.imvDate = imvDate;
    this.imvScanQr = imvScanQr;
    this.imvTranfer = imvTranfer;
    this.lvDate = lvDate;
    this.lvFrom = lvFrom;
    this.textViewSearchByFlight = textViewSearchByFlight;
    this.textViewSearchByRoute = textViewSearchByRoute;
    this.tvArrival = tvArrival;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvDeparture = tvDeparture;
    this.tvFlightNo = tvFlightNo;
    this.tvSearchValidate = tvSearchValidate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the root's layout_ attributes
   * are not resolved against any container, so a caller adding the view later must supply layout
   * params if they matter.
   */
  @NonNull
  public static ViewTopCheckFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params built from it, but always passes false
   * to the inflater and adds the view itself. So attachToParent true needs a non-null parent, and
   * the view is appended as the last child.
   */
  @NonNull
  public static ViewTopCheckFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_top_check_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from any source. The root must be a ConstraintLayout, since the final
   * cast throws ClassCastException otherwise, and it must contain every id checked below.
   */
  @NonNull
  public static ViewTopCheckFlightBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing ends the block with its id.
    int id;
    // Once one lookup fails, the later lookups never run. For example, if tvDate and tvFlightNo
    // were both absent, the block exits at tvDate and only that id is reported.
    missingId: {
      id = R.id.btnSearch;
      CommonButtonView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.groupRoute;
      Group groupRoute = ViewBindings.findChildViewById(rootView, id);
      if (groupRoute == null) {
        break missingId;
      }

      id = R.id.imvDate;
      AppCompatImageView imvDate = ViewBindings.findChildViewById(rootView, id);
      if (imvDate == null) {
        break missingId;
      }

      id = R.id.imvScanQr;
      AppCompatImageView imvScanQr = ViewBindings.findChildViewById(rootView, id);
      if (imvScanQr == null) {
        break missingId;
      }

      id = R.id.imvTranfer;
      AppCompatImageView imvTranfer = ViewBindings.findChildViewById(rootView, id);
      if (imvTranfer == null) {
        break missingId;
      }

      id = R.id.lvDate;
      ConstraintLayout lvDate = ViewBindings.findChildViewById(rootView, id);
      if (lvDate == null) {
        break missingId;
      }

      id = R.id.lvFrom;
      ConstraintLayout lvFrom = ViewBindings.findChildViewById(rootView, id);
      if (lvFrom == null) {
        break missingId;
      }

      id = R.id.textViewSearchByFlight;
      TextView textViewSearchByFlight = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchByFlight == null) {
        break missingId;
      }

      id = R.id.textViewSearchByRoute;
      AppCompatTextView textViewSearchByRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchByRoute == null) {
        break missingId;
      }

      id = R.id.tvArrival;
      AppCompatTextView tvArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      AppCompatTextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvDeparture;
      AppCompatTextView tvDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDeparture == null) {
        break missingId;
      }

      id = R.id.tvFlightNo;
      AppCompatTextView tvFlightNo = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNo == null) {
        break missingId;
      }

      id = R.id.tvSearchValidate;
      AppCompatTextView tvSearchValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchValidate == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast is the only check on the root's
      // own type.
      return new ViewTopCheckFlightBinding((ConstraintLayout) rootView, btnSearch,
          constraintLayout, groupRoute, imvDate, imvScanQr, imvTranfer, lvDate, lvFrom,
          textViewSearchByFlight, textViewSearchByRoute, tvArrival, tvDate, tvDateTitle,
          tvDeparture, tvFlightNo, tvSearchValidate);
    }
    // getResourceName turns the integer id into package:type/entry form, so a missing tvDate is
    // reported as "Missing required view with ID: <package>:id/tvDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
