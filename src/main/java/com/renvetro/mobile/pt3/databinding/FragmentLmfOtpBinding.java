/*
 * Gives typed access to the fragment_lmf_otp layout through the data binding library, with no view
 * fields and no variables, so the object is only a handle on the inflated root. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and each bind overload
 * ends in the library bind call with the same id. The shorter overloads fill in the default
 * binding component and pass on to the longer ones.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLmfOtpBinding extends ViewDataBinding {
  /**
   * The count of observable local fields is passed straight to the library; the subclass below
   * passes zero.
   */
  protected FragmentLmfOtpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLmfOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLmfOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLmfOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true the inflated tree is added to root, otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentLmfOtpBinding>inflateInternal(inflater, R.layout.fragment_lmf_otp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLmfOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLmfOtpBinding>inflateInternal(inflater, R.layout.fragment_lmf_otp, null, false, component);
  }

  public static FragmentLmfOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLmfOtpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLmfOtpBinding)bind(component, view, R.layout.fragment_lmf_otp);
  }
}
