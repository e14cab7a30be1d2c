/*
 * Declares the view fields and the bindable viewModel variable for the fragment_prelogin_scanpay
 * layout, with static factories that inflate or bind it. The plain factories use DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those overloads go through
 * ViewDataBinding with this layout id and cast the result to this type. setViewModel is abstract
 * for the implementing subclass, while getViewModel returns the stored field.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.a2a.ScanPayFpsViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPreloginScanpayBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMerchantPay;
  /**
   * Held as a plain View, so callers that need a more specific type must cast it.
   */
  @NonNull
  public final android.view.View errorIncludeAppToApp;
  @NonNull
  public final android.widget.ImageView ivCitiLogo;
  @NonNull
  public final android.widget.ProgressBar loaderLayout;
  /**
   * Written only through the subclass's setViewModel and null until that is called.
   */
  @Bindable
  protected ScanPayFpsViewModel mViewModel;

  /**
   * Passes the component, root and observable slot count to ViewDataBinding, then stores the four
   * views the subclass takes from its bindings array.
   */
  protected FragmentPreloginScanpayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clMerchantPay,
      android.view.View errorIncludeAppToApp, android.widget.ImageView ivCitiLogo,
      android.widget.ProgressBar loaderLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMerchantPay = clMerchantPay;
    this.errorIncludeAppToApp = errorIncludeAppToApp;
    this.ivCitiLogo = ivCitiLogo;
    this.loaderLayout = loaderLayout;
  }

  public static FragmentPreloginScanpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentPreloginScanpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentPreloginScanpayBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_prelogin_scanpay layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentPreloginScanpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPreloginScanpayBinding)ViewDataBinding.<FragmentPreloginScanpayBinding>inflateInternal(inflater, com.renvetro.mobile.payment.R.layout.fragment_prelogin_scanpay, root, attachToRoot, component);
  }
  @Deprecated
  public static FragmentPreloginScanpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentPreloginScanpayBinding)ViewDataBinding.<FragmentPreloginScanpayBinding>inflateInternal(inflater, com.renvetro.mobile.payment.R.layout.fragment_prelogin_scanpay, null, false, component);
  }
  @Deprecated
  public static FragmentPreloginScanpayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPreloginScanpayBinding)bind(component, view, com.renvetro.mobile.payment.R.layout.fragment_prelogin_scanpay);
  }

  public abstract void setViewModel(@Nullable ScanPayFpsViewModel ViewModel);

  @Nullable
  public ScanPayFpsViewModel getViewModel() {
    return mViewModel;
  }
}
