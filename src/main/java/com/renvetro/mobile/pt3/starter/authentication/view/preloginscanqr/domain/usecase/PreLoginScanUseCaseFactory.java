/*
 * Shaped like the other use-case factories, but it builds a PreLoginScanQRCodeBundleProvider. It
 * stores four providers and, on each get(), resolves them and passes the rules manager, feature
 * flags, Gson and key-value store to that class's constructor in that order.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.domain.usecase;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import core.services.FeatureFlags;

import rules.RulesManager;

import javax.inject.Provider;

public final class PreLoginScanUseCaseFactory implements bo.d_2<PreLoginScanQRCodeBundleProvider> {
  /**
   * Holds the RulesManager provider; its value is the first argument passed in get().
   */
  private final Provider<RulesManager> componentProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  public PreLoginScanUseCaseFactory(Provider<RulesManager> componentProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<Gson> gsonProvider,
      Provider<IKeyValueStore> keyValueStoreProvider) {
    this.componentProvider = componentProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.gsonProvider = gsonProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  public static PreLoginScanUseCaseFactory create(Provider<RulesManager> componentProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<Gson> gsonProvider,
      Provider<IKeyValueStore> keyValueStoreProvider) {
    return new PreLoginScanUseCaseFactory(componentProvider, featureFlagsProvider, gsonProvider, keyValueStoreProvider);
  }

  @Override
  public PreLoginScanQRCodeBundleProvider get() {
    // A new bundle provider on each call; nothing is cached in the factory.
    return new PreLoginScanQRCodeBundleProvider(componentProvider.get(), featureFlagsProvider.get(), gsonProvider.get(), keyValueStoreProvider.get());
  }
}
