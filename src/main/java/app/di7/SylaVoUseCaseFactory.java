/*
 * get() resolves the StorageSession, SylaVoService and ApiService2 providers in that order and
 * hands the values to the static provide method. That method calls module.provideSylaVoRepository
 * with the same order and returns its result after checkNotNull. The SylaVoService input is the
 * type SylaVoServiceFactory builds from Retrofit, and the supplied SylaVoService2 is a different
 * type from that service. Nothing is cached, so each get() call rebuilds through the module.
 */
package app.di7;

import com.renvetro.mobile.payment.sylaVo.data.service.SylaVoService;

import app.bridge.StorageSession;
import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import app.sylavo.api.SylaVoService2;
import app.interdiction.ApiService2;

import javax.inject.Provider;

/**
 * Supplies SylaVoService2 from module.provideSylaVoRepository, built from
 * StorageSession, SylaVoService and ApiService2.
 */
public final class SylaVoUseCaseFactory implements Factory<SylaVoService2> {
  private final AppModule module;

  private final Provider<StorageSession> configProvider;

  private final Provider<SylaVoService> sylaVoServiceProvider;

  /**
   * Holds an ApiService2 provider, whatever its name says; it is the module's last argument.
   */
  private final Provider<ApiService2> sessionStoreProvider;

  public SylaVoUseCaseFactory(AppModule module, Provider<StorageSession> configProvider,
      Provider<SylaVoService> sylaVoServiceProvider,
      Provider<ApiService2> sessionStoreProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.sylaVoServiceProvider = sylaVoServiceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static SylaVoUseCaseFactory create(AppModule module,
      Provider<StorageSession> configProvider,
      Provider<SylaVoService> sylaVoServiceProvider,
      Provider<ApiService2> sessionStoreProvider) {
    return new SylaVoUseCaseFactory(module, configProvider, sylaVoServiceProvider, sessionStoreProvider);
  }

  /**
   * Takes already-resolved values, so a SylaVoService2 can be built without a factory instance.
   */
  public static SylaVoService2 provideSylaVoUseCase(AppModule module,
      StorageSession config, SylaVoService sylaVoService,
      ApiService2 sessionStore) {
    return checkNotNull(module.provideSylaVoRepository(config, sylaVoService, sessionStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SylaVoService2 get() {
    return provideSylaVoUseCase(module, configProvider.get(), sylaVoServiceProvider.get(), sessionStoreProvider.get());
  }
}
