/*
 * Static setters that fill four dependency fields of a CRBEnterAmountFragment by plain assignment,
 * with no checks. The class keeps no state of its own, and a repeated call overwrites the earlier
 * value.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import accessibility.AccessibilityManager2;

import navigation2.DashboardView;

import Yn.b_2;

public final class CRBEnterAmountFragmentMembersInjector implements
        b_2<CRBEnterAmountFragment> {
  /**
   * The field named featureToggle receives an AccessibilityManager2 object.
   */
  public static void injectFeatureToggle(CRBEnterAmountFragment instance, AccessibilityManager2 obj) {
    instance.featureToggle = obj;
  }

  public static void injectNavigator(CRBEnterAmountFragment instance, DashboardView obj) {
    instance.navigator = obj;
  }

  public static void injectKeyValueStore(CRBEnterAmountFragment instance, IKeyValueStore obj) {
    instance.keyValueStore = obj;
  }

  public static void injectViewModelFactory(CRBEnterAmountFragment instance, ViewModelProvider.Factory obj) {
    instance.viewModelFactory = obj;
  }
}
