/*
 * Static setter that assigns the Glassbox manager to a BaseFragment's field; it does no check, so
 * a null argument is stored as given.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import glassbox.GlassboxManager;

import Yn.b_2;

public final class BaseFragmentMembersInjector<V extends BaseViewModel> implements b_2<BaseFragment<V>> {
  public static <V extends BaseViewModel> void injectGlassboxManager(BaseFragment<V> instance,
      GlassboxManager glassboxManager) {
    instance.mGlassboxManager = glassboxManager;
  }
}
