package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout item_accounts_dashboard: its root only; it binds no variables.
 */
public abstract class ItemAccountsDashboardBinding extends ViewDataBinding {

  protected ItemAccountsDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
