/*
 * Gives typed access to the creating-account screen layout, whose root is a LinearLayoutCompat.
 * bind() checks three plain child views and two included components in a fixed order. Each
 * component's view is handed to its own binding class, so the component fields hold bindings
 * rather than views. A fully built binding has every field non-null. The first missing ID stops
 * the walk and is reported through a NullPointerException.
 */
package com.elroren.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.auth.R;
import com.elroren.resource.databinding.ViewBackButtonComponentBinding;
import com.elroren.resource.databinding.ViewTopToolbarComponentBinding;

public final class FragmentCreatingAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutGuestLogin;

  @NonNull
  public final RecyclerView recyclerViewCreatingAccount;

  @NonNull
  public final AppCompatTextView tvCreatingAccountTitle;

  /**
   * Holds the nested binding for the back-button component, so that component's children are
   * reached as viewBackButtonBar's own fields.
   */
  @NonNull
  public final ViewBackButtonComponentBinding viewBackButtonBar;

  /**
   * Like viewBackButtonBar, this is a component binding built from the view found under
   * viewTopToolBar.
   */
  @NonNull
  public final ViewTopToolbarComponentBinding viewTopToolBar;

  /**
   * Private, so instances come only from bind(), after every view lookup has succeeded.
   */
  private FragmentCreatingAccountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout constraintLayoutGuestLogin,
      @NonNull RecyclerView recyclerViewCreatingAccount,
      @NonNull AppCompatTextView tvCreatingAccountTitle,
      @NonNull ViewBackButtonComponentBinding viewBackButtonBar,
      @NonNull ViewTopToolbarComponentBinding viewTopToolBar) {
    this.rootView = rootView;
    this.constraintLayoutGuestLogin = constraintLayoutGuestLogin;
    this.recyclerViewCreatingAccount = recyclerViewCreatingAccount;
    this.tvCreatingAccountTitle = tvCreatingAccountTitle;
    this.viewBackButtonBar = viewBackButtonBar;
    this.viewTopToolBar = viewTopToolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root receives no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only supplies layout params. Attaching happens below only when
    // requested, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_creating_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatingAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the ID that
      // failed.
      id = R.id.constraintLayoutGuestLogin;
      ConstraintLayout constraintLayoutGuestLogin = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGuestLogin == null) {
        break missingId;
      }

      id = R.id.recyclerViewCreatingAccount;
      RecyclerView recyclerViewCreatingAccount = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCreatingAccount == null) {
        break missingId;
      }

      id = R.id.tvCreatingAccountTitle;
      AppCompatTextView tvCreatingAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatingAccountTitle == null) {
        break missingId;
      }

      id = R.id.viewBackButtonBar;
      // Found as a plain View because only its presence is checked here; its typed children are
      // resolved by the component binding on the next line.
      View viewBackButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBackButtonBar == null) {
        break missingId;
      }
      // This runs before the toolbar lookup, so the back-button component is bound even when
      // viewTopToolBar turns out to be missing and bind() then throws.
      ViewBackButtonComponentBinding binding_viewBackButtonBar = ViewBackButtonComponentBinding.bind(viewBackButtonBar);

      id = R.id.viewTopToolBar;
      View viewTopToolBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopToolBar == null) {
        break missingId;
      }
      // Bound only after its view passed the null check, so the component binding never receives
      // null.
      ViewTopToolbarComponentBinding binding_viewTopToolBar = ViewTopToolbarComponentBinding.bind(viewTopToolBar);

      // The cast requires the layout root to be a LinearLayoutCompat, unlike the ConstraintLayout
      // roots of the other screens.
      return new FragmentCreatingAccountBinding((LinearLayoutCompat) rootView,
          constraintLayoutGuestLogin, recyclerViewCreatingAccount, tvCreatingAccountTitle,
          binding_viewBackButtonBar, binding_viewTopToolBar);
    }
    // Example: if the first three views and the back-button bar are found but the toolbar is not,
    // id is R.id.viewTopToolBar and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
