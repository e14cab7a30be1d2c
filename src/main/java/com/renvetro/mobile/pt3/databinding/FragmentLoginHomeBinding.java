/*
 * Gives typed access to the three views with ids in the fragment_login_home layout, and adds
 * static entry points that either inflate that layout or bind to a view already inflated from it.
 * Each non-deprecated entry point supplies DataBindingUtil's default component and forwards to the
 * matching overload that takes a component. That overload hands this layout's id to
 * ViewDataBinding, which builds the concrete binding that fills these fields.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public abstract class FragmentLoginHomeBinding extends ViewDataBinding {
  public final View bottomView;

  public final ImageView imgLogo;

  public final RelativeLayout rytRoot;

  /**
   * Receives views the subclass has already found; the count goes to ViewDataBinding as the number
   * of observed local fields.
   */
  protected FragmentLoginHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomView, ImageView imgLogo, RelativeLayout rytRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.imgLogo = imgLogo;
    this.rytRoot = rytRoot;
  }

  @NonNull
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null here, and the forwarded call keeps that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and is not made the parent of the
    // new view.
    return ViewDataBinding.<FragmentLoginHomeBinding>inflateInternal(inflater, R.layout.fragment_login_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root without a parent or layout
    // params from one.
    return ViewDataBinding.<FragmentLoginHomeBinding>inflateInternal(inflater, R.layout.fragment_login_home, null, false, component);
  }

  @Deprecated
  public static FragmentLoginHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for a view already inflated from
    // fragment_login_home.
    return (FragmentLoginHomeBinding)bind(component, view, R.layout.fragment_login_home);
  }
}
