/*
 * Gives typed access to the views of the fragment_fps_pay layout: a ConstraintLayout, a logo image
 * and two plain views. It also holds a bindable ScanPayFpsViewModel. The static bind and inflate
 * overloads without a component argument fall through to the deprecated ones. Those pass the
 * layout id to ViewDataBinding and cast the result to this type.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.a2a.ScanPayFpsViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public abstract class FragmentFpsPayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMerchantPay;

  /**
   * Typed only as View, so callers must cast it themselves if they need a more specific type.
   */
  @NonNull
  public final View errorIncludeAppToApp;

  @NonNull
  public final ImageView ivCitiLogo;

  @NonNull
  public final View loaderLayout;

  /**
   * Null until setViewModel or setVariable supplies it; getViewModel returns it unchanged.
   */
  @Bindable
  protected ScanPayFpsViewModel mViewModel;

  /**
   * The fields are final and are set only here, from views the concrete subclass has already
   * resolved.
   */
  protected FragmentFpsPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMerchantPay, View errorIncludeAppToApp, ImageView ivCitiLogo,
      View loaderLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMerchantPay = clMerchantPay;
    this.errorIncludeAppToApp = errorIncludeAppToApp;
    this.ivCitiLogo = ivCitiLogo;
    this.loaderLayout = loaderLayout;
  }

  @NonNull
  public static FragmentFpsPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFpsPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFpsPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFpsPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFpsPayBinding)bind(component, view, AppResources.layout.fragment_fps_pay);
  }

  @NonNull
  @Deprecated
  public static FragmentFpsPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentFpsPayBinding)inflateInternal(inflater, AppResources.layout.fragment_fps_pay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFpsPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFpsPayBinding)inflateInternal(inflater, AppResources.layout.fragment_fps_pay, null, false, component);
  }

  /**
   * Abstract, so the concrete binding decides whether setting the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable ScanPayFpsViewModel viewModel);

  @Nullable
  public ScanPayFpsViewModel getViewModel() {
    return mViewModel;
  }
}
