/*
 * Creates PreLoginScanQRCodeViewModel instances from seven providers. The constructor and create
 * only store them. get() resolves six and passes them to the view model constructor in the order
 * dispatcher, use case, identity service, key-value store, rules manager, Gson. It then resolves
 * the seventh, the StorageSession, and gives it with the new instance to ViewModelInjector.inject.
 * The view model thus takes Gson, the rules manager and the key-value store directly, although the
 * use case factory also takes them.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.scanqr;

import rules.RulesManager;

import app.bridge.StorageSession;

import app.session.ViewModelInjector;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.domain.usecase.PreLoginScanQRCodeUseCase;
import com.google.gson.Gson;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import app.identity.IdentityServiceApi;

public final class PreLoginScanQRCodeViewModelFactory implements bo.d_2<PreLoginScanQRCodeViewModel> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<PreLoginScanQRCodeUseCase> useCaseProvider;

  private final Provider<IdentityServiceApi> identityServiceProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  private final Provider<RulesManager> rulesManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Not used by the view model constructor; it is resolved only after the instance exists and goes
   * to ViewModelInjector.inject.
   */
  private final Provider<StorageSession> storageSessionProvider;

  public PreLoginScanQRCodeViewModelFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PreLoginScanQRCodeUseCase> useCaseProvider,
      Provider<IdentityServiceApi> identityServiceProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<RulesManager> rulesManagerProvider, Provider<Gson> gsonProvider,
      Provider<StorageSession> storageSessionProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.useCaseProvider = useCaseProvider;
    this.identityServiceProvider = identityServiceProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.rulesManagerProvider = rulesManagerProvider;
    this.gsonProvider = gsonProvider;
    this.storageSessionProvider = storageSessionProvider;
  }

  public static PreLoginScanQRCodeViewModelFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PreLoginScanQRCodeUseCase> useCaseProvider,
      Provider<IdentityServiceApi> identityServiceProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<RulesManager> rulesManagerProvider, Provider<Gson> gsonProvider,
      Provider<StorageSession> storageSessionProvider) {
    return new PreLoginScanQRCodeViewModelFactory(dispatcherProvider, useCaseProvider, identityServiceProvider, keyValueStoreProvider, rulesManagerProvider, gsonProvider, storageSessionProvider);
  }

  @Override
  public PreLoginScanQRCodeViewModel get() {
    // Providers are called left to right, so a failure in one skips the rest and also skips the
    // injection step below.
    PreLoginScanQRCodeViewModel instance = new PreLoginScanQRCodeViewModel(dispatcherProvider.get(), useCaseProvider.get(), identityServiceProvider.get(), keyValueStoreProvider.get(), rulesManagerProvider.get(), gsonProvider.get());
    // The session is supplied after construction, so the view model's constructor runs without it.
    ViewModelInjector.inject(instance, storageSessionProvider.get());
    return instance;
  }
}
