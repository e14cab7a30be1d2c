/*
 * Gives callers typed, non-null references to the merchant check screen's container, logo, loader
 * and error panel, plus a slot for an FpsErrorViewModel. The static inflate and bind methods use
 * DataBindingUtil's default component and pass the call to the deprecated overloads. Those
 * overloads give R.layout.fragment_merchant_cert_validation to ViewDataBinding. The model property
 * is named viewmodel in lower case, so the setter, the getter and the binding id all use that
 * spelling rather than viewModel.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.payment.a2a.FpsErrorViewModel;

import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of fragment_merchant_cert_validation, the FPS merchant-to-app check of FPSMerchantToAppValidationFragment: logo, loader and the error panel.
 */
public abstract class FragmentMerchantCertValidationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMerchantValidate;

  @NonNull
  public final ImageView ivCitiLogo;

  @NonNull
  public final LinearLayout loaderLayout;

  @NonNull
  public final LinearLayout errorIncludeAppToApp;

  /**
   * Views are assigned by position: container, logo, loader, then error panel. The subclass must
   * cast them and pass them in this order.
   */
  protected FragmentMerchantCertValidationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMerchantValidate, ImageView ivCitiLogo, LinearLayout loaderLayout, LinearLayout errorIncludeAppToApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMerchantValidate = clMerchantValidate;
    this.ivCitiLogo = ivCitiLogo;
    this.loaderLayout = loaderLayout;
    this.errorIncludeAppToApp = errorIncludeAppToApp;
  }

  @Bindable
  protected FpsErrorViewModel mViewmodel;

  public abstract void setViewmodel(@Nullable FpsErrorViewModel viewmodel);

  /**
   * Returns the stored model without any check; it is null until a model is set.
   */
  @Nullable
  public FpsErrorViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentMerchantCertValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMerchantCertValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMerchantCertValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When not null, component is the DataBindingComponent the binding uses for custom adapters. The
   * non-deprecated overloads pass DataBindingUtil.getDefaultComponent() instead.
   */
  @NonNull
  @Deprecated
  public static FragmentMerchantCertValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMerchantCertValidationBinding>inflateInternal(inflater, R.layout.fragment_merchant_cert_validation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMerchantCertValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMerchantCertValidationBinding>inflateInternal(inflater, R.layout.fragment_merchant_cert_validation, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMerchantCertValidationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMerchantCertValidationBinding)bind(component, view, R.layout.fragment_merchant_cert_validation);
  }
}
