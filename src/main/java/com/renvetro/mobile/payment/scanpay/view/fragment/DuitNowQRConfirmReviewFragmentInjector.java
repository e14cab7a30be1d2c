/*
 * Static setters that each copy one given dependency into a field of
 * DuitNowQRConfirmReviewFragment without a null check; each writes a different field, so they may
 * run in any order.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import navigation2.DashboardView;

public final class DuitNowQRConfirmReviewFragmentInjector implements Yn.b_2<DuitNowQRConfirmReviewFragment> {
  public static void injectGson(DuitNowQRConfirmReviewFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectNavigator(DuitNowQRConfirmReviewFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(DuitNowQRConfirmReviewFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
