/*
 * Declares the typed view fields of the fragment_scan_boarding_pass layout for the data binding
 * library. Every inflate and bind overload funnels into ViewDataBinding, which looks up the
 * binding class for that layout id. Overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one. Both
 * paths end at inflateInternal or bind with R.layout.fragment_scan_boarding_pass.
 */
package com.elroren.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elroren.flight.R;

public abstract class FragmentScanBoardingPassBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final FrameLayout contentframe;

  @NonNull
  public final AppCompatImageView imvFlash;

  @NonNull
  public final AppCompatImageView imvgallery;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final View viewFrame;

  /**
   * Protected, so only a subclass builds instances; it passes the component, root and count of
   * observed local fields up to ViewDataBinding, then keeps the views it was given.
   */
  protected FragmentScanBoardingPassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnBack, PreviewView cameraPreview,
      FrameLayout contentframe, AppCompatImageView imvFlash, AppCompatImageView imvgallery,
      ConstraintLayout toolbar, AppCompatTextView tvDescription, View viewFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.cameraPreview = cameraPreview;
    this.contentframe = contentframe;
    this.imvFlash = imvFlash;
    this.imvgallery = imvgallery;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.viewFrame = viewFrame;
  }

  @NonNull
  public static FragmentScanBoardingPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanBoardingPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes attachToRoot through to the library's inflation unchanged, unlike the view-binding
    // classes in this package, which inflate detached and add the view themselves.
    return ViewDataBinding.<FragmentScanBoardingPassBinding>inflateInternal(inflater, R.layout.fragment_scan_boarding_pass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanBoardingPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanBoardingPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned binding's root is the detached layout root.
    return ViewDataBinding.<FragmentScanBoardingPassBinding>inflateInternal(inflater, R.layout.fragment_scan_boarding_pass, null, false, component);
  }

  @NonNull
  public static FragmentScanBoardingPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanBoardingPassBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the layout id and casts the result, since that method
    // returns a general ViewDataBinding.
    return (FragmentScanBoardingPassBinding)bind(component, view, R.layout.fragment_scan_boarding_pass);
  }
}
