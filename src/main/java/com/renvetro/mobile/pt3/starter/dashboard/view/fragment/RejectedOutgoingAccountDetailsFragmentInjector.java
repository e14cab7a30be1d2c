/*
 * Sets only the view-model factory of a CMRejectedOutgoingAccountDetailsFragment, through one
 * static method that assigns the field without any checks.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.di.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class RejectedOutgoingAccountDetailsFragmentInjector implements MembersInjector<CMRejectedOutgoingAccountDetailsFragment> {
  public static void injectViewModelFactory(CMRejectedOutgoingAccountDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
