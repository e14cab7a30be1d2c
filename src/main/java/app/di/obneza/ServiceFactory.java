/*
 * Supplies ApiBase by asking coreProvider for a LoginService on each get() and returning it
 * through ObnezaModule.provideService, so the ApiBase is whatever object that provider hands back.
 */
package app.di.obneza;

import app.api.ApiBase;

import login.service.LoginService;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Builds ApiBase by handing the LoginService from coreProvider to ObnezaModule.provideService.
 */
public final class ServiceFactory implements Factory<ApiBase> {
  private final ObnezaModule module;

  private final Provider<LoginService> coreProvider;

  public ServiceFactory(ObnezaModule module, Provider<LoginService> coreProvider) {
    this.module = module;
    this.coreProvider = coreProvider;
  }

  @Override
  public ApiBase get() {
    // Whether repeated calls share one object depends entirely on coreProvider. If it is a bare
    // CoreFactory2, each call builds a new core.
    return proxyProvideService(module, coreProvider.get());
  }

  public static ServiceFactory create(ObnezaModule module, Provider<LoginService> coreProvider) {
    return new ServiceFactory(module, coreProvider);
  }

  public static ApiBase proxyProvideService(ObnezaModule instance, LoginService core) {
    return Preconditions.checkNotNull(instance.provideService(core), "Cannot return null from a non-@Nullable @Provides method");
  }
}
