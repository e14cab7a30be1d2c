/*
 * Static setters that place a navigator, a ViewModel factory and a key-value store into a
 * CRBAdditionalInformationFragment's fields. Each is a plain field assignment with no null check
 * and no return value, so a repeated call replaces what was stored before.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import navigation2.DashboardView;

import Yn.b_2;

public final class CRBAdditionalInformationFragmentMembersInjector implements
        b_2<CRBAdditionalInformationFragment> {
  public static void injectNavigator(CRBAdditionalInformationFragment instance, DashboardView obj) {
    instance.navigator = obj;
  }

  public static void injectViewModelFactory(CRBAdditionalInformationFragment instance, ViewModelProvider.Factory obj) {
    instance.viewModelFactory = obj;
  }

  public static void injectKeyValueStore(CRBAdditionalInformationFragment instance, IKeyValueStore obj) {
    instance.keyValueStore = obj;
  }
}
