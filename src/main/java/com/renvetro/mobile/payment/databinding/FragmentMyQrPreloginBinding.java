/*
 * Provides only the inflate and bind factories for fragment_my_qr_prelogin; the binding has no
 * view fields and no variables. The public overloads supply the default binding component and
 * forward to deprecated ones, which call ViewDataBinding with the layout id and yield the concrete
 * subclass. Callers reach the inflated views through getRoot().
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.renvetro.mobile.payment.R;

/**
 * Binding of fragment_my_qr_prelogin, the pre-login My QR screen (MyQRFragmentForPrelogin); its code reaches only the root.
 */
public abstract class FragmentMyQrPreloginBinding extends ViewDataBinding {
  /**
   * Takes no views, so the subclass passes only the component, the root and a field count.
   */
  protected FragmentMyQrPreloginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the inflated root to root. The binding is returned either way.
   */
  @NonNull
  public static FragmentMyQrPreloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds getRoot() where it is needed.
   */
  @NonNull
  public static FragmentMyQrPreloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  @NonNull
  public static FragmentMyQrPreloginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflate overloads end here or in the next one. inflateInternal inflates
   * fragment_my_qr_prelogin with the given component.
   */
  @NonNull
  @Deprecated
  public static FragmentMyQrPreloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyQrPreloginBinding>inflateInternal(inflater, R.layout.fragment_my_qr_prelogin, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMyQrPreloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyQrPreloginBinding>inflateInternal(inflater, R.layout.fragment_my_qr_prelogin, null, false, component);
  }

  /**
   * Binds an existing view of this layout; the cast narrows the library's result to this type.
   */
  @NonNull
  @Deprecated
  public static FragmentMyQrPreloginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyQrPreloginBinding)bind(component, view, R.layout.fragment_my_qr_prelogin);
  }
}
