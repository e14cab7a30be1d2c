/*
 * Binding for fragment_transmit_auth, with no view fields and no variables, so all it does is
 * inflate or wrap that layout's root. The inflate overloads and bind differ only in whether a
 * parent, an attach flag or a binding component is given, and all of them reach ViewDataBinding
 * with the same layout id.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public abstract class FragmentTransmitAuthBinding extends ViewDataBinding {
  protected FragmentTransmitAuthBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Passes the local field count through unchanged; the subclass gives 0 because it observes
    // nothing.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTransmitAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The root is attached to the parent only if attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTransmitAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransmitAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransmitAuthBinding>inflateInternal(inflater, R.layout.fragment_transmit_auth, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTransmitAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root view.
    return ViewDataBinding.<FragmentTransmitAuthBinding>inflateInternal(inflater, R.layout.fragment_transmit_auth, null, false, component);
  }

  public static FragmentTransmitAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransmitAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_transmit_auth, because the layout id tells the base bind
    // which binding to build.
    return (FragmentTransmitAuthBinding)bind(component, view, R.layout.fragment_transmit_auth);
  }
}
