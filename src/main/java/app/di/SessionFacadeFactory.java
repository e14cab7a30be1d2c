/*
 * Produces a MasAuthManager from the module's provideMasManager. It combines a ServiceApi, a
 * StorageSession, an IxteNexManager and an IdentityCache with a LoginSessionService that is given
 * only as a dagger.Lazy. get() resolves the first four providers directly and wraps
 * repositoryProvider through DoubleCheck.lazyFromProvider instead of calling it.
 */
package app.di;

import javax.inject.Provider;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.identity2.IdentityCache;
import app.session3.LoginSessionService;
import dagger.Lazy;
import app.di8.DoubleCheck;
import app.di8.Factory;
import app.auth.api.MasAuthManager;
import ixtenex.IxteNexManager;

import static app.di8.Preconditions.checkNotNull;

public final class SessionFacadeFactory implements Factory<MasAuthManager> {
  private final AppServicesModule module;
  /**
   * bridgeProvider yields ServiceApi, gatewayProvider yields IxteNexManager and
   * sessionBridgeProvider yields IdentityCache, so the names say little about the types.
   */
  private final Provider<ServiceApi> bridgeProvider;
  private final Provider<StorageSession> configProvider;
  private final Provider<IxteNexManager> gatewayProvider;
  private final Provider<IdentityCache> sessionBridgeProvider;
  /**
   * This provider is deferred through Lazy because provideMasManager declares a Lazy parameter.
   * FingerprintServiceFactory, by contrast, resolves the same type at once.
   */
  private final Provider<LoginSessionService> repositoryProvider;

  public SessionFacadeFactory(AppServicesModule module, Provider<ServiceApi> bridgeProvider,
      Provider<StorageSession> configProvider, Provider<IxteNexManager> gatewayProvider,
      Provider<IdentityCache> sessionBridgeProvider,
      Provider<LoginSessionService> repositoryProvider) {
    this.module = module;
    this.bridgeProvider = bridgeProvider;
    this.configProvider = configProvider;
    this.gatewayProvider = gatewayProvider;
    this.sessionBridgeProvider = sessionBridgeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SessionFacadeFactory create(AppServicesModule module,
      Provider<ServiceApi> bridgeProvider, Provider<StorageSession> configProvider,
      Provider<IxteNexManager> gatewayProvider, Provider<IdentityCache> sessionBridgeProvider,
      Provider<LoginSessionService> repositoryProvider) {
    return new SessionFacadeFactory(module, bridgeProvider, configProvider, gatewayProvider, sessionBridgeProvider, repositoryProvider);
  }

  /**
   * A direct caller passes the repository as a Lazy, while the other four arguments must already
   * be built instances.
   */
  public static MasAuthManager provideSessionFacade(AppServicesModule module, ServiceApi bridge,
      StorageSession config, IxteNexManager gateway, IdentityCache sessionBridge,
      Lazy<LoginSessionService> repository) {
    return checkNotNull(module.provideMasManager(bridge, config, gateway, sessionBridge, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MasAuthManager get() {
    // The four eager providers are called left to right before the Lazy wrapper is made, and
    // repositoryProvider itself is not called here.
    return provideSessionFacade(module, bridgeProvider.get(), configProvider.get(), gatewayProvider.get(), sessionBridgeProvider.get(), DoubleCheck.lazyFromProvider(repositoryProvider));
  }
}
