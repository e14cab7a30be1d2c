/*
 * Binds the password-changed confirmation layout to a LoginViewModel and exposes its header view
 * and confirmation view as final fields. inflate builds the tree from
 * R.layout.fragment_temp_password_changed, and bind wraps a tree that already exists; each
 * overload without a component uses DataBindingUtil's default component. The view model is stored
 * through the abstract setViewmodel and read back by getViewmodel.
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

import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel;

public abstract class FragmentTempPasswordChangedBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView doneButton;

  @NonNull
  public final CitiConfirmationView imgTick;

  /**
   * Null until setViewmodel stores a value; getViewmodel returns it as is.
   */
  @Bindable
  protected LoginViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass shown
   * passes 0.
   */
  protected FragmentTempPasswordChangedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView doneButton, CitiConfirmationView imgTick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.imgTick = imgTick;
  }

  /**
   * The implementation shown only stores the value: it sets no dirty bit and requests no rebind.
   */
  public abstract void setViewmodel(@Nullable LoginViewModel viewmodel);

  @Nullable
  public LoginViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentTempPasswordChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTempPasswordChangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload reaches inflateInternal with this layout id, with or without a parent.
   */
  @NonNull
  @Deprecated
  public static FragmentTempPasswordChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTempPasswordChangedBinding>inflateInternal(inflater, R.layout.fragment_temp_password_changed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTempPasswordChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTempPasswordChangedBinding>inflateInternal(inflater, R.layout.fragment_temp_password_changed, null, false, component);
  }

  /**
   * Use this on a view inflated from fragment_temp_password_changed; the result is cast from the
   * base bind.
   */
  public static FragmentTempPasswordChangedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTempPasswordChangedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTempPasswordChangedBinding)bind(component, view, R.layout.fragment_temp_password_changed);
  }
}
