package com.renvetro.mobile.pt3.starter.cardregistration.view.activity;

import androidx.lifecycle.N_2;

/**
 * Only the view model factory is injected, and it overwrites any earlier value.
 */
public final class UserRegisterationActivityMembersInjector implements Yn.b_2<UserRegisterationActivity> {

  public static void injectViewModelFactory(
      UserRegisterationActivity instance, N_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
