/*
 * Declares the abstract data-binding class for item_active_flight. It exposes twenty-one views of
 * a flight card: origin and destination details, flight number, airline logo, decorative images,
 * guidelines, a steps RecyclerView and an update label. ItemActiveFlightBindingImpl in this
 * package extends it and supplies the views to the protected constructor. The static inflate and
 * bind overloads go through ViewDataBinding using this layout's ID; the overloads without a
 * component fall back to DataBindingUtil's default component, and the component-taking forms are
 * deprecated.
 */
package com.elroren.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elroren.shared.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemActiveFlightBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ShapeableImageView imvAirlineLogo;

  @NonNull
  public final AppCompatImageView imvAot;

  @NonNull
  public final AppCompatImageView imvDotLeft;

  @NonNull
  public final AppCompatImageView imvDotRight;

  @NonNull
  public final ConstraintLayout lvCard;

  @NonNull
  public final RecyclerView rcvStep;

  @NonNull
  public final AppCompatTextView tvDateDestination;

  @NonNull
  public final AppCompatTextView tvDateOrigin;

  @NonNull
  public final AppCompatTextView tvDestination;

  @NonNull
  public final AppCompatTextView tvDestinationAirport;

  @NonNull
  public final AppCompatTextView tvFlightNumber;

  @NonNull
  public final AppCompatTextView tvOrigin;

  @NonNull
  public final AppCompatTextView tvOriginAirport;

  @NonNull
  public final AppCompatTextView tvTimeDestination;

  @NonNull
  public final AppCompatTextView tvTimeOrigin;

  @NonNull
  public final AppCompatTextView tvUpdate;

  /**
   * Views are matched by position, and many parameters share a type, such as the ten
   * AppCompatTextViews. Swapping two of the same type compiles but binds the wrong view.
   * _localFieldCount tells the base how many observable fields to track, and the Impl passes 0.
   */
  protected ItemActiveFlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
      ConstraintLayout container, Guideline guidelineLeft, Guideline guidelineRight,
      ShapeableImageView imvAirlineLogo, AppCompatImageView imvAot, AppCompatImageView imvDotLeft,
      AppCompatImageView imvDotRight, ConstraintLayout lvCard, RecyclerView rcvStep,
      AppCompatTextView tvDateDestination, AppCompatTextView tvDateOrigin,
      AppCompatTextView tvDestination, AppCompatTextView tvDestinationAirport,
      AppCompatTextView tvFlightNumber, AppCompatTextView tvOrigin,
      AppCompatTextView tvOriginAirport, AppCompatTextView tvTimeDestination,
      AppCompatTextView tvTimeOrigin, AppCompatTextView tvUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView2 = appCompatImageView2;
    this.container = container;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imvAirlineLogo = imvAirlineLogo;
    this.imvAot = imvAot;
    this.imvDotLeft = imvDotLeft;
    this.imvDotRight = imvDotRight;
    this.lvCard = lvCard;
    this.rcvStep = rcvStep;
    this.tvDateDestination = tvDateDestination;
    this.tvDateOrigin = tvDateOrigin;
    this.tvDestination = tvDestination;
    this.tvDestinationAirport = tvDestinationAirport;
    this.tvFlightNumber = tvFlightNumber;
    this.tvOrigin = tvOrigin;
    this.tvOriginAirport = tvOriginAirport;
    this.tvTimeDestination = tvTimeDestination;
    this.tvTimeOrigin = tvTimeOrigin;
    this.tvUpdate = tvUpdate;
  }

  @NonNull
  public static ItemActiveFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component obtained from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActiveFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_active_flight, attaches it to root only when
    // attachToRoot is true, and returns the binding created for that view.
    return ViewDataBinding.<ItemActiveFlightBinding>inflateInternal(inflater, R.layout.item_active_flight, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActiveFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached, as the null root and false flag in the
    // overload below show.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActiveFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking form, but with a null root and attachToRoot false. The caller must
    // add the returned root to a container itself.
    return ViewDataBinding.<ItemActiveFlightBinding>inflateInternal(inflater, R.layout.item_active_flight, null, false, component);
  }

  public static ItemActiveFlightBinding bind(@NonNull View view) {
    // Binding an existing view uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActiveFlightBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's ID so the base class can build the binding for the view. The cast
    // narrows the ViewDataBinding it returns.
    return (ItemActiveFlightBinding)bind(component, view, R.layout.item_active_flight);
  }
}
