/*
 * Gives typed access to the fragment_auth_dialog layout through the Android data-binding library,
 * using static factories that inflate the layout or bind an existing view. The overloads without a
 * component argument fetch DataBindingUtil's default component and forward to the deprecated
 * overloads that take one. Those call ViewDataBinding's bind or inflateInternal with this layout's
 * resource id and cast the result. A concrete subclass supplies the actual binding behaviour.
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

public abstract class FragmentAuthDialogBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass asks the base class to track.
   */
  protected FragmentAuthDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentAuthDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_auth_dialog, since the layout id
    // decides which binding class is built.
    return (FragmentAuthDialogBinding)bind(component, view, R.layout.fragment_auth_dialog);
  }

  @Deprecated
  public static FragmentAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is returned
    // unattached.
    return (FragmentAuthDialogBinding)inflateInternal(inflater, R.layout.fragment_auth_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the inflated root gets no parent layout parameters and
    // is not attached to anything.
    return (FragmentAuthDialogBinding)inflateInternal(inflater, R.layout.fragment_auth_dialog, null, false, component);
  }
}
