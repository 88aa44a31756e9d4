/*
 * Binds holder_flight_result, whose root is the only view referenced. bind casts the root to
 * CardView and stores it twice, as the view getRoot returns and as container. inflate always
 * inflates detached and adds the view to parent itself when asked to.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.elroren.flight.R;

public final class HolderFlightResultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView container;

  private HolderFlightResultBinding(@NonNull CardView rootView, @NonNull CardView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderFlightResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderFlightResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_flight_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderFlightResultBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name, since the cast below would let a null through silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardView container = (CardView) rootView;

    return new HolderFlightResultBinding((CardView) rootView, container);
  }
}
