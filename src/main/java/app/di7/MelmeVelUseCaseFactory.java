/*
 * Supplies GlobalWalletService from AppModule.provideGwRepository, which takes a StorageSession, a
 * GWService and an ApiService2, in that order. get() resolves the three providers left to right
 * and passes the values through the static provide method, which returns the module's result after
 * checkNotNull. The GWService type here is what GWServiceFactory builds from Retrofit. No result
 * is kept between calls.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.melmevel.data.service.GWService;

import app.bridge.StorageSession;
import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import app.interdiction.ApiService2;
import walletapi.GlobalWalletService;

import javax.inject.Provider;

public final class MelmeVelUseCaseFactory implements Factory<GlobalWalletService> {
  private final AppModule module;

  private final Provider<StorageSession> configProvider;

  /**
   * Holds the GWService provider; the module takes its value between the StorageSession and the
   * ApiService2.
   */
  private final Provider<GWService> gwServiceProvider;

  private final Provider<ApiService2> sessionStoreProvider;

  public MelmeVelUseCaseFactory(AppModule module, Provider<StorageSession> configProvider,
      Provider<GWService> gwServiceProvider, Provider<ApiService2> sessionStoreProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.gwServiceProvider = gwServiceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static MelmeVelUseCaseFactory create(AppModule module,
      Provider<StorageSession> configProvider, Provider<GWService> gwServiceProvider,
      Provider<ApiService2> sessionStoreProvider) {
    return new MelmeVelUseCaseFactory(module, configProvider, gwServiceProvider, sessionStoreProvider);
  }

  /**
   * Takes already-resolved values, so a GlobalWalletService can be built without a factory
   * instance; arguments go to provideGwRepository unchanged.
   */
  public static GlobalWalletService provideMelmeVelUseCase(AppModule module,
      StorageSession config, GWService gwService, ApiService2 sessionStore) {
    return checkNotNull(module.provideGwRepository(config, gwService, sessionStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GlobalWalletService get() {
    return provideMelmeVelUseCase(module, configProvider.get(), gwServiceProvider.get(), sessionStoreProvider.get());
  }
}
