/*
 * Static setters assign each of ForeignExchangeRateFragment's three @Inject fields directly on an
 * instance. viewModelFactory must be set before the fragment's getViewModel calls create on it,
 * and rulesManager before onActivityCreated reads the decimal count.
 */
package com.renvetro.mobile.pt3.starter.exchange_rate.view;

import rules.RulesManager;

import ixtenex.IxteNexManager;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class ForeignExchangeRateFragmentMembersInjector implements b_2<ForeignExchangeRateFragment> {
  public static void injectAnalytics(ForeignExchangeRateFragment instance,
      IxteNexManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectRulesManager(ForeignExchangeRateFragment instance,
      RulesManager rulesManager) {
    instance.rulesManager = rulesManager;
  }

  public static void injectViewModelFactory(ForeignExchangeRateFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
