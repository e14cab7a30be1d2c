/*
 * Builds PreLoginScanQRCodeUseCase objects from nine injected providers. The constructor and
 * create only store the providers; get() calls every provider once and passes the nine results by
 * position to the use case constructor. Two of the providers share the type ContentHelper, so for
 * that pair the argument position alone keeps the two helpers apart, and the compiler cannot catch
 * them being swapped.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.domain.usecase;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.common.content.ContentHelper;
import com.google.gson.Gson;

import core.services.FeatureFlags;

import rules.RulesManager;

import app.identity.IdentityServiceApi;

import prelogin.scanqr.mapper.PreLoginElvaVelTabMapper;
import prelogin.scanqr.mapper.PreLoginScanQRMapper;

import javax.inject.Provider;

public final class PreLoginScanQRCodeUseCaseFactory implements bo.d_2<PreLoginScanQRCodeUseCase> {
  private final Provider<ContentHelper> contentHelperProvider;

  /**
   * Second ContentHelper source; it must stay in second position in the constructor, create and
   * get(), since passing it where contentHelperProvider goes still type-checks.
   */
  private final Provider<ContentHelper> qrContentHelperProvider;

  private final Provider<PreLoginScanQRMapper> qrMapperProvider;

  private final Provider<PreLoginElvaVelTabMapper> tabMapperProvider;

  private final Provider<IdentityServiceApi> identityServiceProvider;

  private final Provider<RulesManager> rulesManagerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  /**
   * Feature flags come before Gson and the key-value store comes last here, and get() passes them
   * on in that same order, so the three must stay aligned with the use case's own parameter list.
   */
  public PreLoginScanQRCodeUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
      Provider<ContentHelper> qrContentHelperProvider,
      Provider<PreLoginScanQRMapper> qrMapperProvider,
      Provider<PreLoginElvaVelTabMapper> tabMapperProvider,
      Provider<IdentityServiceApi> identityServiceProvider,
      Provider<RulesManager> rulesManagerProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<Gson> gsonProvider,
      Provider<IKeyValueStore> keyValueStoreProvider) {
    this.contentHelperProvider = contentHelperProvider;
    this.qrContentHelperProvider = qrContentHelperProvider;
    this.qrMapperProvider = qrMapperProvider;
    this.tabMapperProvider = tabMapperProvider;
    this.identityServiceProvider = identityServiceProvider;
    this.rulesManagerProvider = rulesManagerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.gsonProvider = gsonProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  public static PreLoginScanQRCodeUseCaseFactory create(
      Provider<ContentHelper> contentHelperProvider,
      Provider<ContentHelper> qrContentHelperProvider,
      Provider<PreLoginScanQRMapper> qrMapperProvider,
      Provider<PreLoginElvaVelTabMapper> tabMapperProvider,
      Provider<IdentityServiceApi> identityServiceProvider,
      Provider<RulesManager> rulesManagerProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<Gson> gsonProvider,
      Provider<IKeyValueStore> keyValueStoreProvider) {
    return new PreLoginScanQRCodeUseCaseFactory(contentHelperProvider, qrContentHelperProvider, qrMapperProvider, tabMapperProvider, identityServiceProvider, rulesManagerProvider, featureFlagsProvider, gsonProvider, keyValueStoreProvider);
  }

  @Override
  public PreLoginScanQRCodeUseCase get() {
    // A fresh use case is built on every call; whether its dependencies are shared depends on how
    // each provider is scoped.
    return new PreLoginScanQRCodeUseCase(contentHelperProvider.get(), qrContentHelperProvider.get(), qrMapperProvider.get(), tabMapperProvider.get(), identityServiceProvider.get(), rulesManagerProvider.get(), featureFlagsProvider.get(), gsonProvider.get(), keyValueStoreProvider.get());
  }
}
