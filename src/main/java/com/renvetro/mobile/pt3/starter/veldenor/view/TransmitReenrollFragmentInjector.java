/*
 * Static setters that assign injected dependencies to TransmitReenrollFragment. Each one writes
 * the @Inject field with the same name as its parameter, and there is one setter per @Inject field
 * declared there. They only assign and do not check for null. They must run before the fragment
 * reads the fields, for example before getViewModel uses the view model factory or showEducation
 * reads the session store.
 */
package com.renvetro.mobile.pt3.starter.veldenor.view;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import rules.RulesManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

public final class TransmitReenrollFragmentInjector implements Yn.b_2<TransmitReenrollFragment> {

  public static void injectPerfLogger(TransmitReenrollFragment instance,
      AppFlowPerfLogger perfLogger) {
    instance.perfLogger = perfLogger;
  }

  public static void injectViewModelFactory(TransmitReenrollFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This must be set before getViewModel runs, since that method calls create on it directly.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSettings(TransmitReenrollFragment instance, IdentityServiceApi settings) {
    instance.settings = settings;
  }

  public static void injectKeyValueStore(TransmitReenrollFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  public static void injectRuleProvider(TransmitReenrollFragment instance, RulesManager ruleProvider) {
    instance.ruleProvider = ruleProvider;
  }

  public static void injectSession(TransmitReenrollFragment instance, StorageSession session) {
    instance.session = session;
  }
}
