/*
 * Holds one static setter that writes the given ViewModelProvider.Factory into a
 * UserRegisterationActivity's viewModelFactory field, which therefore cannot be private.
 */
package com.renvetro.mobile.pt3.starter.cardregistration.view.activity;

import androidx.lifecycle.ViewModelProvider;

public final class UserRegisterationActivityMembersInjector implements Yn.b_2<UserRegisterationActivity> {

  public static void injectViewModelFactory(
      UserRegisterationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
