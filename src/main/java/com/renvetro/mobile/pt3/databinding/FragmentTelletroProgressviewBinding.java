package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout fragment_telletro_progressview: its root only; it binds no variables.
 */
public abstract class FragmentTelletroProgressviewBinding extends ViewDataBinding {

  protected FragmentTelletroProgressviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
