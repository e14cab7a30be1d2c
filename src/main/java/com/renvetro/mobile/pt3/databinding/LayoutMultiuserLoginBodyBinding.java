package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

/**
 * Binding base for layout layout_multiuser_login_body: its root only; it binds the login view model
 * that the login bodies pass on to it.
 */
public abstract class LayoutMultiuserLoginBodyBinding extends ViewDataBinding {

  @Bindable
  protected LoginFragmentViewModel mViewmodel;

  protected LayoutMultiuserLoginBodyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public LoginFragmentViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable LoginFragmentViewModel viewmodel);
}
