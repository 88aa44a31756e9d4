/*
 * Binds the dialog_select_airportsite layout to typed references for its title text, a
 * RecyclerView, a top image and its ConstraintLayout root. inflate produces the view tree and
 * delegates to bind, which resolves the three children by ID and throws if any is absent. viewAll
 * is the root itself rather than a separate child.
 */
package com.elroren.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.shared.R;

public final class DialogSelectAirportsiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeLanguageTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectTop;

  @NonNull
  public final ConstraintLayout viewAll;

  private DialogSelectAirportsiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeLanguageTitle, @NonNull RecyclerView recyclerView,
      @NonNull ImageView selectTop, @NonNull ConstraintLayout viewAll) {
    this.rootView = rootView;
    this.changeLanguageTitle = changeLanguageTitle;
    this.recyclerView = recyclerView;
    this.selectTop = selectTop;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAirportsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAirportsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because the root is added to it with
    // addView after inflation.
    View root = inflater.inflate(R.layout.dialog_select_airportsite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAirportsiteBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and reaches the error path with id holding the
    // lookup that failed.
    missingId: {
      id = R.id.change_language_title;
      TextView changeLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_top;
      ImageView selectTop = ViewBindings.findChildViewById(rootView, id);
      if (selectTop == null) {
        break missingId;
      }

      // The root doubles as viewAll, so only the three lookups above can fail.
      ConstraintLayout viewAll = (ConstraintLayout) rootView;

      // Requires a ConstraintLayout root, otherwise the cast throws ClassCastException.
      return new DialogSelectAirportsiteBinding((ConstraintLayout) rootView, changeLanguageTitle,
          recyclerView, selectTop, viewAll);
    }
    // Reports the missing view by its resource name rather than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
