/*
 * Builds the app's StorageSession by resolving dependencies from providers and handing them to
 * SessionModule.provideStateManager, which constructs a SignOffManager. The constructor and
 * create() store the nine providers in one fixed order; get() resolves them in that order and
 * calls provideInstance, which callers holding ready values can also use directly. Each get()
 * therefore yields a new SignOffManager, and a null result is rejected by
 * Preconditions.checkNotNull.
 */
package app.session.di;

import dagger.Lazy;

import app.bridge.ConfigSource;
import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;
import app.cgw.request.CgwRequestExecutor;
import app.cgw.store.CgwStore;
import app.di8.DoubleCheck;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import app.network.ServiceFactory;
import app.timer.CountdownTimer;

import com.renvetro.mobile.framework.cgw.network.auth.CGWAuthApi;
import com.renvetro.mobile.framework.session.service.SessionService;

import javax.inject.Provider;

/**
 * Builds a StorageSession from nine providers. Six are resolved on every get(); the session
 * service, auth API and request executor are passed on as Lazy wrappers instead.
 */
public final class StateManagerFactory implements Factory<StorageSession> {
  private final Provider<ConfigSource> globalStateProvider;

  private final Provider<KeyValueStore2> localStateProvider;

  private final Provider<CountdownTimer> countdownTimerProvider;

  /**
   * Supplies the ApiService2 that is passed on as apiService.
   */
  private final Provider<ApiService2> dataProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<ServiceFactory> sessionRepositoryProvider;

  private final Provider<CgwStore> preferenceStorageProvider;

  private final Provider<CGWAuthApi> cgwAuthApiServicesProvider;

  private final Provider<CgwRequestExecutor> cgwModalManagerProvider;

  /**
   * Argument order must match the field order; because each provider has a distinct type
   * parameter, swapping two arguments fails to compile rather than wiring the wrong dependency.
   */
  public StateManagerFactory(Provider<ConfigSource> globalStateProvider,
      Provider<KeyValueStore2> localStateProvider,
      Provider<CountdownTimer> countdownTimerProvider, Provider<ApiService2> dataProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<ServiceFactory> sessionRepositoryProvider,
      Provider<CgwStore> preferenceStorageProvider,
      Provider<CGWAuthApi> cgwAuthApiServicesProvider,
      Provider<CgwRequestExecutor> cgwModalManagerProvider) {
    this.globalStateProvider = globalStateProvider;
    this.localStateProvider = localStateProvider;
    this.countdownTimerProvider = countdownTimerProvider;
    this.dataProvider = dataProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.cgwAuthApiServicesProvider = cgwAuthApiServicesProvider;
    this.cgwModalManagerProvider = cgwModalManagerProvider;
  }

  @Override
  public StorageSession get() {
    // Arguments are evaluated left to right, so the six eager providers run before provideInstance
    // is entered; a failure in any of them stops the build before a SignOffManager is created.
    return provideInstance(globalStateProvider.get(), localStateProvider.get(), countdownTimerProvider.get(), dataProvider.get(), DoubleCheck.lazyFromProvider(sessionServiceProvider), sessionRepositoryProvider.get(), preferenceStorageProvider.get(), DoubleCheck.lazyFromProvider(cgwAuthApiServicesProvider), DoubleCheck.lazyFromProvider(cgwModalManagerProvider));
  }

  public static StateManagerFactory create(Provider<ConfigSource> globalStateProvider,
      Provider<KeyValueStore2> localStateProvider,
      Provider<CountdownTimer> countdownTimerProvider, Provider<ApiService2> dataProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<ServiceFactory> sessionRepositoryProvider,
      Provider<CgwStore> preferenceStorageProvider,
      Provider<CGWAuthApi> cgwAuthApiServicesProvider,
      Provider<CgwRequestExecutor> cgwModalManagerProvider) {
    // Equivalent to the constructor and adds no caching, so two calls give two independent
    // factories.
    return new StateManagerFactory(globalStateProvider, localStateProvider, countdownTimerProvider, dataProvider, sessionServiceProvider, sessionRepositoryProvider, preferenceStorageProvider, cgwAuthApiServicesProvider, cgwModalManagerProvider);
  }

  public static StorageSession provideInstance(ConfigSource globalState, KeyValueStore2 localState,
      CountdownTimer countdownTimer, ApiService2 apiService, Lazy<SessionService> sessionService,
      ServiceFactory sessionRepository, CgwStore preferenceStorage,
      Lazy<CGWAuthApi> cgwAuthApiServices, Lazy<CgwRequestExecutor> cgwModalManager) {
    // The parameter order matches provideStateManager exactly, so values are forwarded position by
    // position.
    return Preconditions.checkNotNull(SessionModule.provideStateManager(globalState, localState, countdownTimer, apiService, sessionService, sessionRepository, preferenceStorage, cgwAuthApiServices, cgwModalManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
