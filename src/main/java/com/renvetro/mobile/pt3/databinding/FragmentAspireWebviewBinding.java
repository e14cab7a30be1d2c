package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout fragment_aspire_webview: its root only; it binds no variables.
 */
public abstract class FragmentAspireWebviewBinding extends ViewDataBinding {

  protected FragmentAspireWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
