/*
 * Two static setters put a FragmentHost into navigationController and a ViewModelProvider.Factory
 * into the field viewModelProvider of SQRErrorFragment, unchecked and in any order.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment;

import navigation2.FragmentHost;

import androidx.lifecycle.ViewModelProvider;

import inject.MembersInjector;

public final class SQRErrorFragmentInjector
    implements MembersInjector<SQRErrorFragment> {

  public static void injectNavigationController(SQRErrorFragment instance,
      FragmentHost navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectViewModelFactory(SQRErrorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}
