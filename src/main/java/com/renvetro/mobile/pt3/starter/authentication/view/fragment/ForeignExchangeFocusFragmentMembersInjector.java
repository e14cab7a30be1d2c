/*
 * Static setters store an IxteNexManager, a RulesManager and a ViewModelProvider.Factory in
 * separate fields of a ForeignExchangeFocusFragment; each is a plain assignment, so call order
 * does not matter.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import ixtenex.IxteNexManager;

import app.di.MembersInjector;

import rules.RulesManager;

public final class ForeignExchangeFocusFragmentMembersInjector implements MembersInjector<ForeignExchangeFocusFragment> {
  /**
   * The navigator field is typed to take an IxteNexManager, and configStore below takes a
   * RulesManager.
   */
  public static void injectFocusDependencyB(ForeignExchangeFocusFragment instance,
      IxteNexManager navigator2) {
    instance.navigator = navigator2;
  }

  public static void injectFocusDependencyC(ForeignExchangeFocusFragment instance,
      RulesManager configStore2) {
    instance.configStore = configStore2;
  }

  public static void injectViewModelFactory(ForeignExchangeFocusFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }
}
