/*
 * Builds PreLoginElvaVelTabUseCase objects from seven injected providers. The constructor and the
 * static create method only store the providers, so building the factory resolves nothing. Later,
 * get() asks each provider for a value and hands all seven, in the same order, to the use case
 * constructor. Each parameter has its own type, so a wrong argument order fails to compile rather
 * than wiring the wrong object.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.domain.usecase;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.common.content.ContentHelper;
import com.google.gson.Gson;

import core.services.FeatureFlags;
import core.services.ServiceLocator;

import rules.RulesManager;

import prelogin.scanqr.mapper.PreLoginElvaVelTabMapper;

import javax.inject.Provider;

/**
 * Creates a fresh PreLoginElvaVelTabUseCase on each get(). Every dependency is resolved through
 * its Provider at that moment, not when the factory is built, so provider scoping decides whether
 * instances are shared.
 */
public final class PreLoginElvaVelTabUseCaseFactory implements bo.d_2<PreLoginElvaVelTabUseCase> {
  private final Provider<ContentHelper> contentHelperProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private final Provider<PreLoginElvaVelTabMapper> mapperProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  private final Provider<RulesManager> rulesManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Takes the providers in the same order that get() passes their values to the use case, so
   * adding a dependency means changing the constructor, create and get() together.
   */
  public PreLoginElvaVelTabUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<PreLoginElvaVelTabMapper> mapperProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<RulesManager> rulesManagerProvider, Provider<Gson> gsonProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.contentHelperProvider = contentHelperProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
    this.mapperProvider = mapperProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.rulesManagerProvider = rulesManagerProvider;
    this.gsonProvider = gsonProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  /**
   * Same as calling the constructor; it adds no checks, so null providers are stored as given and
   * only fail when get() dereferences them.
   */
  public static PreLoginElvaVelTabUseCaseFactory create(
      Provider<ContentHelper> contentHelperProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<PreLoginElvaVelTabMapper> mapperProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<RulesManager> rulesManagerProvider, Provider<Gson> gsonProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new PreLoginElvaVelTabUseCaseFactory(contentHelperProvider, serviceLocatorProvider, mapperProvider, keyValueStoreProvider, rulesManagerProvider, gsonProvider, featureFlagsProvider);
  }

  @Override
  public PreLoginElvaVelTabUseCase get() {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // not called and no use case is returned.
    return new PreLoginElvaVelTabUseCase(contentHelperProvider.get(), serviceLocatorProvider.get(), mapperProvider.get(), keyValueStoreProvider.get(), rulesManagerProvider.get(), gsonProvider.get(), featureFlagsProvider.get());
  }
}
