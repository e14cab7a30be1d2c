package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout login_introduction_carousel_2: its root only; it binds no variables.
 */
public abstract class LoginIntroductionCarousel2Binding extends ViewDataBinding {

  protected LoginIntroductionCarousel2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
