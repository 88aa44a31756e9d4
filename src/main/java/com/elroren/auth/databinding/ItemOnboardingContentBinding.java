/*
 * Binds the three views of the onboarding content item layout to fields, from either a fresh
 * inflation of R.layout.item_onboarding_content or an existing root view. bind looks each one up
 * by id and throws a NullPointerException naming the first absent id, so a returned instance
 * always has all three. The root must be a ConstraintLayout, since bind casts it.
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

public final class ItemOnboardingContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewOnboardingContent;

  @NonNull
  public final AppCompatTextView textViewOnboardingContentDescription;

  @NonNull
  public final AppCompatTextView textViewOnboardingContentTitle;

  /**
   * Private; reached only from bind once every view has been found.
   */
  private ItemOnboardingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewOnboardingContent,
      @NonNull AppCompatTextView textViewOnboardingContentDescription,
      @NonNull AppCompatTextView textViewOnboardingContentTitle) {
    this.rootView = rootView;
    this.imageViewOnboardingContent = imageViewOnboardingContent;
    this.textViewOnboardingContentDescription = textViewOnboardingContentDescription;
    this.textViewOnboardingContentTitle = textViewOnboardingContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root is returned. parent, when
    // non-null, supplies only layout params.
    View root = inflater.inflate(R.layout.item_onboarding_content, parent, false);
    // Attaching is manual, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order and stop at the first null. id is set before each search, so
    // after a break it holds the missing view's id. If only the title is absent, the image and
    // description lookups succeed and id ends as R.id.textViewOnboardingContentTitle.
    missingId: {
      id = R.id.imageViewOnboardingContent;
      AppCompatImageView imageViewOnboardingContent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOnboardingContent == null) {
        break missingId;
      }

      id = R.id.textViewOnboardingContentDescription;
      AppCompatTextView textViewOnboardingContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnboardingContentDescription == null) {
        break missingId;
      }

      id = R.id.textViewOnboardingContentTitle;
      AppCompatTextView textViewOnboardingContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnboardingContentTitle == null) {
        break missingId;
      }

      return new ItemOnboardingContentBinding((ConstraintLayout) rootView,
          imageViewOnboardingContent, textViewOnboardingContentDescription,
          textViewOnboardingContentTitle);
    }
    // Converts the stored id into its resource name, so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
