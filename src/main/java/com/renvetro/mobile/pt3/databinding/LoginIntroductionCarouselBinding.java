package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout login_introduction_carousel: its root only; it binds no variables.
 */
public abstract class LoginIntroductionCarouselBinding extends ViewDataBinding {

  protected LoginIntroductionCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
