/*
 * Declares the binding type for the flash onboarding setup layout. It exposes no view fields, only
 * a DeviceEnrollmentViewModel slot read through getViewmodel. The static inflate and bind
 * overloads all end in ViewDataBinding's inflateInternal or bind for
 * R.layout.fragment_flash_onboard_setup, using the default component when none is given.
 */
package com.renvetro.mobile.pt3.databinding;

import app.onboarding2.DeviceEnrollmentViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

/**
 * A subclass must implement setViewmodel. This type adds only the view model slot and the factory
 * methods.
 */
public abstract class FragmentFlashOnboardSetupBinding extends ViewDataBinding {
  @Bindable
  protected DeviceEnrollmentViewModel mViewmodel;

  /**
   * _localFieldCount is passed straight to the base class; there are no views to store.
   */
  protected FragmentFlashOnboardSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations decide whether setting the view model triggers a rebind.
   */
  public abstract void setViewmodel(@Nullable DeviceEnrollmentViewModel viewmodel);

  @Nullable
  public DeviceEnrollmentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentFlashOnboardSetupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFlashOnboardSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlashOnboardSetupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent controls whether the inflated root is added to parent.
    return ViewDataBinding.<FragmentFlashOnboardSetupBinding>inflateInternal(inflater, R.layout.fragment_flash_onboard_setup, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFlashOnboardSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller places the returned root.
    return ViewDataBinding.<FragmentFlashOnboardSetupBinding>inflateInternal(inflater, R.layout.fragment_flash_onboard_setup, null, false, component);
  }

  public static FragmentFlashOnboardSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlashOnboardSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the flash onboard setup layout.
    return (FragmentFlashOnboardSetupBinding)bind(component, view, R.layout.fragment_flash_onboard_setup);
  }
}
