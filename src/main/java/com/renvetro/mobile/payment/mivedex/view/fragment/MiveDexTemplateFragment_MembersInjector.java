/*
 * Writes injected dependencies into the package-private fields of MiveDexTemplateFragment, one
 * static method for each of its five fields.
 */
package com.renvetro.mobile.payment.mivedex.view.fragment;

import storage.ContextHolder;

import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class MiveDexTemplateFragment_MembersInjector implements Yn.b_2<MiveDexTemplateFragment> {
  public static void injectKeyValueStore(MiveDexTemplateFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  public static void injectNavigator(MiveDexTemplateFragment instance, DashboardView navigator) {
    instance.navigator = navigator;
  }

  /**
   * The method name says file manager but it writes the fileStore field; in the same way, the
   * analytics and view model factory methods write analytics and fragmentViewModelFactory.
   */
  public static void injectFileManager(MiveDexTemplateFragment instance,
      ContextHolder fileStore) {
    instance.fileStore = fileStore;
  }

  public static void injectAnalyticsHelper(MiveDexTemplateFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(MiveDexTemplateFragment instance,
      ViewModelProvider.Factory fragmentViewModelFactory) {
    instance.fragmentViewModelFactory = fragmentViewModelFactory;
  }
}
