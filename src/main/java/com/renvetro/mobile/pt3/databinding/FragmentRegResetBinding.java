/*
 * Exposes the fragment_reg_reset layout as a binding that has no view fields and no variables, and
 * provides ways to inflate or bind it. The three public methods pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads send the layout id to ViewDataBinding,
 * which builds the concrete subclass. Callers can reach the views only through getRoot().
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

/**
 * Declares neither view fields nor a variable, so the only useful member of an instance is the
 * root view inherited from ViewDataBinding.
 */
public abstract class FragmentRegResetBinding extends ViewDataBinding {

  /**
   * The field count is simply passed through to ViewDataBinding. This class adds no state of its
   * own.
   */
  protected FragmentRegResetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root immediately.
   */
  @NonNull
  public static FragmentRegResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to an existing view inflated from this layout, without inflating again.
   */
  @NonNull
  public static FragmentRegResetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is the only link to fragment_reg_reset. The library uses it to choose the
   * subclass it creates.
   */
  @NonNull
  @Deprecated
  public static FragmentRegResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegResetBinding>inflateInternal(inflater, R.layout.fragment_reg_reset, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRegResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegResetBinding>inflateInternal(inflater, R.layout.fragment_reg_reset, null, false, component);
  }

  /**
   * Narrows the library's ViewDataBinding result to this type.
   */
  @NonNull
  @Deprecated
  public static FragmentRegResetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRegResetBinding)bind(component, view, R.layout.fragment_reg_reset);
  }
}
