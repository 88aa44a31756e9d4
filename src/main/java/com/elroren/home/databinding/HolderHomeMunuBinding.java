/*
 * Binds the holder_home_munu layout, whose only bound view is its LinearLayoutCompat root. bind
 * does no id lookups and just wraps the root.
 */
package com.elroren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elroren.home.R;

public final class HolderHomeMunuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private HolderHomeMunuBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHomeMunuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHomeMunuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the holder's root. addView runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_home_munu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHomeMunuBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before the
    // cast. A non-null root of another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HolderHomeMunuBinding((LinearLayoutCompat) rootView);
  }
}
