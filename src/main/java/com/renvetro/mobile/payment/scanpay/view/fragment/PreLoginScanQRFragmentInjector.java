/*
 * Static setters give PreLoginScanQRFragment its view-model factory and navigator by direct
 * assignment.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class PreLoginScanQRFragmentInjector implements Yn.b_2<PreLoginScanQRFragment> {
  public static void injectViewModelFactory(PreLoginScanQRFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Stored in the field viewModelFactory17, which is the name to look for inside the fragment.
    instance.viewModelFactory17 = viewModelFactory;
  }

  public static void injectNavigator(PreLoginScanQRFragment instance, DashboardView navigator) {
    // The navigator is kept in the router field.
    instance.router = navigator;
  }
}
