/*
 * Static setters that write a StorePair into the fragment's mBridgeRegister field and a
 * FragmentHost into its mNavigationController field; they do no checks, so null is stored as
 * given.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui;

import app.settings.storage.StorePair;

import navigation2.FragmentHost;

public final class PreLoginElvaVelTabFragmentInjector implements Yn.b_2<PreLoginElvaVelTabFragment> {
  public static void injectFactory(PreLoginElvaVelTabFragment instance, StorePair factory) {
    instance.mBridgeRegister = factory;
  }

  public static void injectDispatcher(PreLoginElvaVelTabFragment instance,
      FragmentHost dispatcher) {
    instance.mNavigationController = dispatcher;
  }
}
