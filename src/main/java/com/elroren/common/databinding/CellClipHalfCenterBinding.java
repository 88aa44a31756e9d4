/*
 * Wraps the cell_clip_half_center layout, whose ConstraintLayout root holds one required child
 * view, ellipse806. Callers either inflate the layout through one of the inflate overloads or pass
 * an already inflated root to bind. Both paths end in bind, which looks the child up and fails at
 * once if it is absent. The resulting object holds only view references and keeps no other state.
 */
package com.elroren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.common.R;

public final class CellClipHalfCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ellipse806;

  private CellClipHalfCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ellipse806) {
    this.rootView = rootView;
    this.ellipse806 = ellipse806;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellClipHalfCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellClipHalfCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // done separately below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.cell_clip_half_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellClipHalfCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ellipse_806;
      View ellipse806 = ViewBindings.findChildViewById(rootView, id);
      if (ellipse806 == null) {
        break missingId;
      }

      return new CellClipHalfCenterBinding((ConstraintLayout) rootView, ellipse806);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
