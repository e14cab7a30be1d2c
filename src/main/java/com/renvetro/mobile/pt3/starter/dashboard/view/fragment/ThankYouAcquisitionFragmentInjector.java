/*
 * Assigns the view-model factory of a CMThankYouAcquisitionFragment through a single static
 * method, storing the argument as given.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class ThankYouAcquisitionFragmentInjector implements MembersInjector<CMThankYouAcquisitionFragment> {
  public static void injectViewModelFactory(CMThankYouAcquisitionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
