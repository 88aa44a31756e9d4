/*
 * Binds the splash-screen layout to typed view fields. inflate reads the layout and hands its root
 * to bind. bind looks up each required child by id and builds the binding, or throws naming the
 * first id it could not find. The binding holds the root ConstraintLayout and five children: a
 * CommonButtonView, a LottieAnimationView, a LinearLayoutCompat and two AppCompatTextViews, so
 * callers reach them without lookups of their own.
 */
package com.elroren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elroren.R;
import com.elroren.common.button.CommonButtonView;

public final class ActivitySpalshScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonView btnRetry;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LinearLayoutCompat lvError;

  @NonNull
  public final AppCompatTextView tvErrorDescription;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  private ActivitySpalshScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonView btnRetry, @NonNull LottieAnimationView lottie,
      @NonNull LinearLayoutCompat lvError, @NonNull AppCompatTextView tvErrorDescription,
      @NonNull AppCompatTextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.lottie = lottie;
    this.lvError = lvError;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpalshScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpalshScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The view is added on the next lines only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.activity_spalsh_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpalshScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Checks run in field order and stop at the first null. If btnRetry is found but lottie is
    // not, id still holds R.id.lottie when the block is left, so the message names lottie and no
    // later view is looked up.
    missingId: {
      id = R.id.btnRetry;
      CommonButtonView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.lvError;
      LinearLayoutCompat lvError = ViewBindings.findChildViewById(rootView, id);
      if (lvError == null) {
        break missingId;
      }

      id = R.id.tvErrorDescription;
      AppCompatTextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      AppCompatTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ActivitySpalshScreenBinding((ConstraintLayout) rootView, btnRetry, lottie, lvError,
          tvErrorDescription, tvErrorTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
