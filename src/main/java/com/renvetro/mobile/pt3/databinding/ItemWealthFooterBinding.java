package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout item_wealth_footer: its root only; it binds no variables.
 */
public abstract class ItemWealthFooterBinding extends ViewDataBinding {

  protected ItemWealthFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
