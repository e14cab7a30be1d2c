package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout layout_multiuser_login_body: its root only; it binds no variables.
 */
public abstract class LayoutMultiuserLoginBodyBinding extends ViewDataBinding {

  protected LayoutMultiuserLoginBodyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
