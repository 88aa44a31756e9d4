/*
 * Declares the abstract data-binding class for item_active_flight_step, holding a line, start and
 * end labels, and start and end point views. The static inflate and bind overloads route through
 * ViewDataBinding with R.layout.item_active_flight_step. When no component is given, they use
 * DataBindingUtil's default component. The protected constructor receives the five views from a
 * subclass.
 */
package com.elroren.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elroren.shared.R;

public abstract class ItemActiveFlightStepBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvLabelEnd;

  @NonNull
  public final AppCompatTextView tvLabelStart;

  @NonNull
  public final View viewPointEnd;

  @NonNull
  public final View viewPointStart;

  /**
   * Views are passed by position. Swapping the two labels or the two point views compiles, because
   * the types match, but binds the wrong view.
   */
  protected ItemActiveFlightStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, AppCompatTextView tvLabelEnd, AppCompatTextView tvLabelStart, View viewPointEnd,
      View viewPointStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tvLabelEnd = tvLabelEnd;
    this.tvLabelStart = tvLabelStart;
    this.viewPointEnd = viewPointEnd;
    this.viewPointStart = viewPointStart;
  }

  @NonNull
  public static ItemActiveFlightStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActiveFlightStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_active_flight_step, attaching it to root only when attachToRoot is true, and
    // returns the binding built for that view.
    return ViewDataBinding.<ItemActiveFlightStepBinding>inflateInternal(inflater, R.layout.item_active_flight_step, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActiveFlightStepBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and must be added to a container by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActiveFlightStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemActiveFlightStepBinding>inflateInternal(inflater, R.layout.item_active_flight_step, null, false, component);
  }

  public static ItemActiveFlightStepBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActiveFlightStepBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's ID so the base bind can produce a binding for the view. The cast
    // narrows the result to this type.
    return (ItemActiveFlightStepBinding)bind(component, view, R.layout.item_active_flight_step);
  }
}
