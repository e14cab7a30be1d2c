package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout fragment_wt_cdi_disclaimer: its root only; it binds no variables.
 */
public abstract class FragmentWtCdiDisclaimerBinding extends ViewDataBinding {

  protected FragmentWtCdiDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
