/*
 * Wraps the onboarding layout, rooted at a ConstraintLayout, in an object with typed final
 * references to seven children. The children are two CommonButtonViews, a flag image, a page
 * indicator, a language row with its text, and a ViewPager2. Callers use either inflate overload,
 * which inflates fragment_onboarding and hands its root to bind. bind checks the ids in field
 * order, then either builds the instance through the private constructor or throws
 * NullPointerException naming the first absent id. The class keeps only the references and does
 * not wire the pager to the indicator.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elroren.auth.R;
import com.elroren.common.button.CommonButtonView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zhpan.indicator.IndicatorView;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButtonView buttonOnboardingLogin;

  @NonNull
  public final CommonButtonView buttonOnboardingUseAsGuest;

  /**
   * Typed as the Material ShapeableImageView, so the layout must use that class or a subclass at
   * this id, or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imageViewFlag;

  /**
   * IndicatorView is a third-party widget type, and bind requires the view at this id to be
   * assignable to it.
   */
  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayoutCompat linearLayoutOnboardChangeLang;

  @NonNull
  public final AppCompatTextView textViewLanguage;

  /**
   * Kept as ViewPager2 so callers can set its adapter and register page callbacks without casting.
   */
  @NonNull
  public final ViewPager2 viewPagerContentOnboarding;

  /**
   * Private, so instances come only from bind. The two CommonButtonView parameters come first and
   * must keep their order, since swapping them would still compile.
   */
  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButtonView buttonOnboardingLogin,
      @NonNull CommonButtonView buttonOnboardingUseAsGuest,
      @NonNull ShapeableImageView imageViewFlag, @NonNull IndicatorView indicatorView,
      @NonNull LinearLayoutCompat linearLayoutOnboardChangeLang,
      @NonNull AppCompatTextView textViewLanguage,
      @NonNull ViewPager2 viewPagerContentOnboarding) {
    this.rootView = rootView;
    this.buttonOnboardingLogin = buttonOnboardingLogin;
    this.buttonOnboardingUseAsGuest = buttonOnboardingUseAsGuest;
    this.imageViewFlag = imageViewFlag;
    this.indicatorView = indicatorView;
    this.linearLayoutOnboardChangeLang = linearLayoutOnboardChangeLang;
    this.textViewLanguage = textViewLanguage;
    this.viewPagerContentOnboarding = viewPagerContentOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root rather than the parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup sets id before searching, so when the block is left, id identifies the child
      // that was not found.
      id = R.id.buttonOnboardingLogin;
      CommonButtonView buttonOnboardingLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnboardingLogin == null) {
        break missingId;
      }

      id = R.id.buttonOnboardingUseAsGuest;
      CommonButtonView buttonOnboardingUseAsGuest = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnboardingUseAsGuest == null) {
        break missingId;
      }

      id = R.id.imageViewFlag;
      ShapeableImageView imageViewFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlag == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.linearLayoutOnboardChangeLang;
      LinearLayoutCompat linearLayoutOnboardChangeLang = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOnboardChangeLang == null) {
        break missingId;
      }

      id = R.id.textViewLanguage;
      AppCompatTextView textViewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textViewLanguage == null) {
        break missingId;
      }

      id = R.id.viewPagerContentOnboarding;
      ViewPager2 viewPagerContentOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContentOnboarding == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only once all seven children are found, and it throws
      // ClassCastException if the root is another layout class.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, buttonOnboardingLogin,
          buttonOnboardingUseAsGuest, imageViewFlag, indicatorView, linearLayoutOnboardChangeLang,
          textViewLanguage, viewPagerContentOnboarding);
    }
    // Example: if indicatorView is absent, the block exits with id equal to R.id.indicatorView,
    // and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
