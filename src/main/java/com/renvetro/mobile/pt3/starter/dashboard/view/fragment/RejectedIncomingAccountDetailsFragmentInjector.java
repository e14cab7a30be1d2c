/*
 * Sets only the view-model factory of a CMRejectedIncomingAccountDetailsFragment, through one
 * static method that assigns the field without any checks.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class RejectedIncomingAccountDetailsFragmentInjector implements MembersInjector<CMRejectedIncomingAccountDetailsFragment> {
  public static void injectViewModelFactory(CMRejectedIncomingAccountDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
