package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout layout_register_input_spittext: its root only; it binds no variables.
 */
public abstract class LayoutRegisterInputSpittextBinding extends ViewDataBinding {

  protected LayoutRegisterInputSpittextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
