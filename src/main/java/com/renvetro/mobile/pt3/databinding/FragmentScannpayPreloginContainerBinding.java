/*
 * Holds the header, tab strip and pager of the scan-and-pay container layout, plus a slot for a
 * LoginFragmentViewModel. The inflate overloads either take a binding component or use
 * DataBindingUtil's default one, and all reach ViewDataBinding.inflateInternal with
 * R.layout.fragment_scannpay_prelogin_container. The bind overloads cover a tree that is already
 * inflated. A subclass fills the three view fields through the constructor and implements
 * setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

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
 * Binding for R.layout.fragment_scannpay_prelogin_container: the views its screen reads and the view model it holds.
 */
public abstract class FragmentScannpayPreloginContainerBinding extends ViewDataBinding {

  /**
   * The three view fields are final and set once by the constructor from one inflated tree.
   */
  @NonNull
  public final com.renvetro.mobile.framework.ui.views.CitiHeaderView citiHeaderScanpay;

  @NonNull
  public final com.google.android.material.tabs.TabLayout spTabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager spViewPager;

  /**
   * Null until setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel mViewModel;

  /**
   * FragmentScannpayPreloginContainerBindingImpl passes 0 as _localFieldCount, so no observable
   * fields are watched.
   */
  protected FragmentScannpayPreloginContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renvetro.mobile.framework.ui.views.CitiHeaderView citiHeaderScanpay, com.google.android.material.tabs.TabLayout spTabLayout, androidx.viewpager.widget.ViewPager spViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiHeaderScanpay = citiHeaderScanpay;
    this.spTabLayout = spTabLayout;
    this.spViewPager = spViewPager;
  }

  /**
   * The shown subclass only stores the value, null included.
   */
  public abstract void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel viewModel);

  @Nullable
  public com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Defers with the default component; root and attachToRoot pass through unchanged.
   */
  @NonNull
  public static FragmentScannpayPreloginContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScannpayPreloginContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScannpayPreloginContainerBinding>inflateInternal(inflater, R.layout.fragment_scannpay_prelogin_container, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the caller must attach the returned root.
   */
  @NonNull
  public static FragmentScannpayPreloginContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands inflateInternal a null parent and false for attachToRoot.
   */
  @NonNull
  @Deprecated
  public static FragmentScannpayPreloginContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentScannpayPreloginContainerBinding>inflateInternal(inflater, R.layout.fragment_scannpay_prelogin_container, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it uses the default component.
   */
  public static FragmentScannpayPreloginContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for the fixed layout id and casts it to this type.
   */
  @Deprecated
  public static FragmentScannpayPreloginContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScannpayPreloginContainerBinding) bind(component, view, R.layout.fragment_scannpay_prelogin_container);
  }
}
