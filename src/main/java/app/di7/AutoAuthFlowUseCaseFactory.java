/*
 * Supplies AutoAuthApi from AppModule.provideAutoAuthFlowRepository, which combines an
 * AutoAuthFlowService, an ApiService2 and a StorageSession. get() pulls one value from each of the
 * three providers and passes them to the static provide method, which returns the module's result
 * after checkNotNull. Nothing is cached, so every get() call reaches the module again.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.autoauthflow.data.service.AutoAuthFlowService;

import app.bridge.StorageSession;
import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import app.interdiction.ApiService2;
import autoauth.api.AutoAuthApi;

import javax.inject.Provider;

public final class AutoAuthFlowUseCaseFactory implements Factory<AutoAuthApi> {
  private final AppModule module;

  private final Provider<AutoAuthFlowService> autoAuthFlowServiceProvider;

  /**
   * Holds an ApiService2 provider, whatever its field name says; the module takes it as its second
   * dependency.
   */
  private final Provider<ApiService2> sessionStoreProvider;

  private final Provider<StorageSession> configProvider;

  public AutoAuthFlowUseCaseFactory(AppModule module,
      Provider<AutoAuthFlowService> autoAuthFlowServiceProvider,
      Provider<ApiService2> sessionStoreProvider, Provider<StorageSession> configProvider) {
    this.module = module;
    this.autoAuthFlowServiceProvider = autoAuthFlowServiceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.configProvider = configProvider;
  }

  public static AutoAuthFlowUseCaseFactory create(AppModule module,
      Provider<AutoAuthFlowService> autoAuthFlowServiceProvider,
      Provider<ApiService2> sessionStoreProvider, Provider<StorageSession> configProvider) {
    return new AutoAuthFlowUseCaseFactory(module, autoAuthFlowServiceProvider, sessionStoreProvider, configProvider);
  }

  /**
   * Static form taking already-resolved dependencies; it calls the module's
   * provideAutoAuthFlowRepository, so argument order must match that method: service, ApiService2,
   * then StorageSession.
   */
  public static AutoAuthApi provideAutoAuthFlowUseCase(AppModule module,
      AutoAuthFlowService autoAuthFlowService, ApiService2 sessionStore, StorageSession config) {
    return checkNotNull(module.provideAutoAuthFlowRepository(autoAuthFlowService, sessionStore, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AutoAuthApi get() {
    // Providers are queried left to right, service first, so an exception from an earlier provider
    // leaves the later ones unasked and the module uncalled.
    return provideAutoAuthFlowUseCase(module, autoAuthFlowServiceProvider.get(), sessionStoreProvider.get(), configProvider.get());
  }
}
