package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout layout_rewards_terms: its root only; it binds no variables.
 */
public abstract class LayoutRewardsTermsBinding extends ViewDataBinding {

  protected LayoutRewardsTermsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
