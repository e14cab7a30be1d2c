/*
 * Assigns the two dependencies of an NgNoScreenLockBottomSheet, its IdentityServiceApi and its
 * ViewModelProvider.Factory, each by a direct field write with no checks and no required order.
 */
package com.renvetro.mobile.pt3.odyssey4.login.ui;

import androidx.lifecycle.ViewModelProvider;

import app.identity.IdentityServiceApi;

public final class NgNoScreenLockBottomSheet_MembersInjector implements Yn.b_2<NgNoScreenLockBottomSheet> {
  public static void injectIdentityService(NgNoScreenLockBottomSheet instance,
      IdentityServiceApi identityService) {
    instance.identityService = identityService;
  }

  public static void injectViewModelFactory(NgNoScreenLockBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
