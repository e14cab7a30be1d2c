package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout layout_create_new_and_confirm_secure_txt: its root only; it binds no variables.
 */
public abstract class LayoutCreateNewAndConfirmSecureTxtBinding extends ViewDataBinding {

  protected LayoutCreateNewAndConfirmSecureTxtBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
