package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout fragment_unable_to_proceed: its root only; it binds no variables.
 */
public abstract class FragmentUnableToProceedBinding extends ViewDataBinding {

  protected FragmentUnableToProceedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
