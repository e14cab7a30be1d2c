package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import navigation2.FragmentHost;

/**
 * The navigator here is a FragmentHost, not the DashboardView used by the other injectors.
 */
public final class MyQRFragmentForPreloginInjector implements Yn.b_2<MyQRFragmentForPrelogin> {
  public static void injectNavigator(MyQRFragmentForPrelogin instance, FragmentHost navigator) {
    instance.analytics = navigator;
  }

  public static void injectViewModelFactory(MyQRFragmentForPrelogin instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
