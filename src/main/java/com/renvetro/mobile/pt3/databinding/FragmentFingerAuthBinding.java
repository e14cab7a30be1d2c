/*
 * Exposes the three id-carrying views of fragment_finger_auth (a cancel view, a message text and
 * an icon) as final fields, plus the fingerprint view model the layout declares as a variable. A
 * subclass maps the views and passes them into the constructor, and it implements setViewModel;
 * getViewModel returns whatever was last stored. Callers obtain an instance through inflate, which
 * builds a new tree, or bind, which wraps an existing one; the overloads without a component use
 * DataBindingUtil's default component.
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
 * Binding for R.layout.fragment_finger_auth: the views its screen reads and the view model it holds.
 */
public abstract class FragmentFingerAuthBinding extends ViewDataBinding {

  @NonNull
  public final android.view.View fingerAuthCancel;

  @NonNull
  public final android.widget.TextView fingerAuthMessage;

  @NonNull
  public final android.widget.ImageView fingerIcon;

  @Bindable
  protected app.fingerprint.FingerprintViewModel mViewModel;

  /**
   * The views are stored exactly as passed, so the subclass must pass them in this parameter order
   * from its mapped array.
   */
  protected FragmentFingerAuthBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View fingerAuthCancel, android.widget.TextView fingerAuthMessage, android.widget.ImageView fingerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fingerAuthCancel = fingerAuthCancel;
    this.fingerAuthMessage = fingerAuthMessage;
    this.fingerIcon = fingerIcon;
  }

  /**
   * Abstract, so the subclass decides whether storing a new model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable app.fingerprint.FingerprintViewModel viewModel);

  @Nullable
  public app.fingerprint.FingerprintViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFingerAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFingerAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root; when attachToRoot is false, the caller attaches the returned
    // root view.
    return ViewDataBinding.<FragmentFingerAuthBinding>inflateInternal(inflater, R.layout.fragment_finger_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFingerAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFingerAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the root view receives no container layout parameters.
    return ViewDataBinding.<FragmentFingerAuthBinding>inflateInternal(inflater, R.layout.fragment_finger_auth, null, false, component);
  }

  public static FragmentFingerAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFingerAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_finger_auth for the cast to succeed.
    return (FragmentFingerAuthBinding) bind(component, view, R.layout.fragment_finger_auth);
  }
}
