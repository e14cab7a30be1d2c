package com.renvetro.mobile.payment.transfer.crb.view;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

import Yn.b_2;

/**
 * Both setters write fields directly. router takes a DashboardView, the same type the other
 * screens here take as navigator.
 */
public final class PaymentRefreshWorldLinkAddInfoSelectionMembersInjector implements
        b_2<PaymentRefreshWorldLinkAddInfoSelection> {
  public static void injectRouter(PaymentRefreshWorldLinkAddInfoSelection instance,
                                  DashboardView obj) {
    instance.router = obj;
  }

  public static void injectViewModelFactory(PaymentRefreshWorldLinkAddInfoSelection instance,
                                  ViewModelProvider.Factory obj) {
    instance.viewModelFactory = obj;
  }
}
