/*
 * Gives typed access to the views of the activity_sawasdee_pass layout; unlike the other two
 * bindings here it has no progress indicator, so only seven children are looked up. inflate()
 * creates the view tree and passes its root to bind(), which either returns a binding with every
 * field set or throws for the first missing child.
 */
package com.elroren.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.webview.R;

public final class ActivitySawasdeePassBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind() casts the incoming view to ConstraintLayout, so the layout root
   * must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnGoBack;

  @NonNull
  public final AppCompatImageView btnGoForword;

  @NonNull
  public final AppCompatImageView btnIconEnd;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Held as a ConstraintLayout container; a view of a different type under this ID makes the
   * assignment in bind() throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout webView;

  private ActivitySawasdeePassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnGoBack,
      @NonNull AppCompatImageView btnGoForword, @NonNull AppCompatImageView btnIconEnd,
      @NonNull ConstraintLayout layoutHeader, @NonNull AppCompatTextView tvTitle,
      @NonNull ConstraintLayout webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGoBack = btnGoBack;
    this.btnGoForword = btnGoForword;
    this.btnIconEnd = btnIconEnd;
    this.layoutHeader = layoutHeader;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySawasdeePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySawasdeePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachment, if requested, happens through
    // addView below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sawasdee_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySawasdeePassBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // Checks run in declaration order, so the reported ID is the earliest missing one: with
      // layoutHeader and webView both absent, the message names layoutHeader.
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGoBack;
      AppCompatImageView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.btnGoForword;
      AppCompatImageView btnGoForword = ViewBindings.findChildViewById(rootView, id);
      if (btnGoForword == null) {
        break missingId;
      }

      id = R.id.btnIconEnd;
      AppCompatImageView btnIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnIconEnd == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      ConstraintLayout webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views.
      return new ActivitySawasdeePassBinding((ConstraintLayout) rootView, btnBack, btnGoBack,
          btnGoForword, btnIconEnd, layoutHeader, tvTitle, webView);
    }
    // getResourceName maps the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
