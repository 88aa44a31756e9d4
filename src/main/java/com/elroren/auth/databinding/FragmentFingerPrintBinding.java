/*
 * Gives typed access to the fingerprint screen layout. inflate() creates the view tree and passes
 * its root to bind(). bind() looks up two buttons, an image and three text views, then stores them
 * with the root. No instance is built unless all six are present. Otherwise the first absent one
 * is named in a NullPointerException.
 */
package com.elroren.auth.databinding;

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

import com.elroren.auth.R;
import com.elroren.common.button.CommonButtonView;

public final class FragmentFingerPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonEnable and buttonSkip have the same type and differ only by ID. Exchanging the IDs in
   * the layout would wire each field to the other button without any error here.
   */
  @NonNull
  public final CommonButtonView buttonEnable;

  @NonNull
  public final CommonButtonView buttonSkip;

  @NonNull
  public final AppCompatImageView imageViewFingerPrint;

  /**
   * The three text fields are all AppCompatTextView, so the same ID-swap risk applies to them.
   */
  @NonNull
  public final AppCompatTextView textViewFingerInfo;

  @NonNull
  public final AppCompatTextView textViewFingerPrintDescription;

  @NonNull
  public final AppCompatTextView textViewFingerPrintTitle;

  /**
   * Private, so callers must go through bind() or inflate(), which pass only views already checked
   * for null.
   */
  private FragmentFingerPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonView buttonEnable, @NonNull CommonButtonView buttonSkip,
      @NonNull AppCompatImageView imageViewFingerPrint,
      @NonNull AppCompatTextView textViewFingerInfo,
      @NonNull AppCompatTextView textViewFingerPrintDescription,
      @NonNull AppCompatTextView textViewFingerPrintTitle) {
    this.rootView = rootView;
    this.buttonEnable = buttonEnable;
    this.buttonSkip = buttonSkip;
    this.imageViewFingerPrint = imageViewFingerPrint;
    this.textViewFingerInfo = textViewFingerInfo;
    this.textViewFingerPrintDescription = textViewFingerPrintDescription;
    this.textViewFingerPrintTitle = textViewFingerPrintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFingerPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither sized by a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFingerPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is done
    // explicitly below, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_finger_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFingerPrintBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Reassigning id before each lookup keeps it pointing at the view whose absence triggers the
      // break.
      id = R.id.buttonEnable;
      CommonButtonView buttonEnable = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnable == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      CommonButtonView buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      // The image view is found by ID like the others. Only its presence is checked here, not its
      // contents.
      id = R.id.imageViewFingerPrint;
      AppCompatImageView imageViewFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFingerPrint == null) {
        break missingId;
      }

      id = R.id.textViewFingerInfo;
      AppCompatTextView textViewFingerInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewFingerInfo == null) {
        break missingId;
      }

      id = R.id.textViewFingerPrintDescription;
      AppCompatTextView textViewFingerPrintDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewFingerPrintDescription == null) {
        break missingId;
      }

      id = R.id.textViewFingerPrintTitle;
      AppCompatTextView textViewFingerPrintTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFingerPrintTitle == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null. The cast requires a ConstraintLayout
      // root, or it throws ClassCastException.
      return new FragmentFingerPrintBinding((ConstraintLayout) rootView, buttonEnable, buttonSkip,
          imageViewFingerPrint, textViewFingerInfo, textViewFingerPrintDescription,
          textViewFingerPrintTitle);
    }
    // Example: with both buttons and the image found but textViewFingerInfo missing, id is
    // R.id.textViewFingerInfo. The later text views are never looked up, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
