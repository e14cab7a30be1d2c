package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegistrationFragmentViewModel;

/**
 * Binding base for layout layout_register_input_spittext: its root; it holds the variable the including layout passes in.
 */
public abstract class LayoutRegisterInputSpittextBinding extends ViewDataBinding {

  protected LayoutRegisterInputSpittextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  protected UserRegistrationFragmentViewModel mViewmodel;

  public void setViewmodel(UserRegistrationFragmentViewModel viewmodel) {
    mViewmodel = viewmodel;
  }
}
