/*
 * Writes the one dependency a TransmitAuthSuccessFragment takes here, its
 * ViewModelProvider.Factory, into the fragment's field.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class TransmitAuthSuccessFragmentMembersInjector implements b_2<TransmitAuthSuccessFragment> {
  public static void injectViewModelFactory(TransmitAuthSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
