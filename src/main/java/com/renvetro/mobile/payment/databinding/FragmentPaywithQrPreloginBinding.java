/*
 * Declares a binding for the fragment_paywith_qr_prelogin layout with no view fields and no
 * variables, only static inflate and bind factories. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones. Those overloads inflate or bind
 * through ViewDataBinding against this layout id and cast the result to this type.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPaywithQrPreloginBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Forwards the component, root and observable slot count to ViewDataBinding. The implementing
   * subclass passes 0 slots.
   */
  protected FragmentPaywithQrPreloginBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentPaywithQrPreloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentPaywithQrPreloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentPaywithQrPreloginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentPaywithQrPreloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPaywithQrPreloginBinding)ViewDataBinding.<FragmentPaywithQrPreloginBinding>inflateInternal(inflater, com.renvetro.mobile.payment.R.layout.fragment_paywith_qr_prelogin, root, attachToRoot, component);
  }
  @Deprecated
  public static FragmentPaywithQrPreloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentPaywithQrPreloginBinding)ViewDataBinding.<FragmentPaywithQrPreloginBinding>inflateInternal(inflater, com.renvetro.mobile.payment.R.layout.fragment_paywith_qr_prelogin, null, false, component);
  }
  @Deprecated
  public static FragmentPaywithQrPreloginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPaywithQrPreloginBinding)bind(component, view, com.renvetro.mobile.payment.R.layout.fragment_paywith_qr_prelogin);
  }
}
