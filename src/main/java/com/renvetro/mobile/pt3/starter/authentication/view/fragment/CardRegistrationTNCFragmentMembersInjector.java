/*
 * A single static setter copies a ViewModelProvider.Factory into the viewModelFactory field of a
 * CardRegistrationTNCFragment, storing the argument unchanged, null included.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.di.MembersInjector;

public final class CardRegistrationTNCFragmentMembersInjector implements MembersInjector<CardRegistrationTNCFragment> {
  public static void injectViewModelFactory(CardRegistrationTNCFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }
}
