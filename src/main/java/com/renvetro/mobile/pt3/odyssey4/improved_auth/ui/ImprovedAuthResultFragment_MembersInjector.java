/*
 * Assigns an IdentityServiceApi and a ViewModelProvider.Factory into fields of an
 * ImprovedAuthResultFragment, storing each argument as given.
 */
package com.renvetro.mobile.pt3.odyssey4.improved_auth.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.identity.IdentityServiceApi;

public final class ImprovedAuthResultFragment_MembersInjector implements b_2<ImprovedAuthResultFragment> {
  /**
   * The field named analytics holds an IdentityServiceApi, not an analytics tracker.
   */
  public static void injectAnalytics(ImprovedAuthResultFragment instance,
      IdentityServiceApi analytics) {
    instance.analytics = analytics;
  }

  /**
   * The factory is stored in the fragment's viewModelFactory field.
   */
  public static void injectViewModelFactory(ImprovedAuthResultFragment instance,
      ViewModelProvider.Factory homeViewModelFactory) {
    instance.viewModelFactory = homeViewModelFactory;
  }
}
