/*
 * Writes injected dependencies straight into the package-private fields of MiveDexSliderFragment,
 * one static method per field. These writes must happen before getViewModel and the fragment's
 * lifecycle methods read the fields. navigator and templateMapper share the DashboardView type, so
 * each has its own method and each must be given the right instance.
 */
package com.renvetro.mobile.payment.mivedex.view.fragment;

import storage.ContextHolder;

import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class MiveDexSliderFragment_MembersInjector implements Yn.b_2<MiveDexSliderFragment> {
  /**
   * templateMapper receives the chosen template in applyTemplateFields, while navigator only pops
   * the back stack.
   */
  public static void injectTemplateMapper(MiveDexSliderFragment instance,
      DashboardView templateMapper) {
    instance.templateMapper = templateMapper;
  }

  public static void injectKeyValueStore(MiveDexSliderFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  public static void injectNavigator(MiveDexSliderFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }

  public static void injectFileManager(MiveDexSliderFragment instance, ContextHolder fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectAnalyticsHelper(MiveDexSliderFragment instance,
      AnalyticsTracker analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectViewModelFactory(MiveDexSliderFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
