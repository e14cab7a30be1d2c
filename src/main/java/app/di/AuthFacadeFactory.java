/*
 * Assembles the app.auth.api AuthService by passing six dependencies to the module's
 * provideSessionService. get() resolves every provider in one fixed order and forwards the results
 * to the static provideAuthFacade, which can also be called directly with ready instances. Only
 * the module and the providers are stored, so each get() asks every provider again.
 */
package app.di;

import app.auth.api.AuthService;
import app.auth.api.MasAuthManager;
import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import com.renvetro.mobile.pt3.odyssey4.auth.service.ApiService;
import app.di8.Factory;

import javax.inject.Provider;

import static app.di8.Preconditions.checkNotNull;

public final class AuthFacadeFactory implements Factory<AuthService> {
  private final AppServicesModule module;
  private final Provider<StorageSession> configProvider;
  /**
   * Field names do not follow their types here: tokenProvider yields ApiService2, clientProvider
   * yields MfaPresenter, cacheProvider yields MasAuthManager and configProvider yields
   * StorageSession, so match by type when editing.
   */
  private final Provider<ApiService2> tokenProvider;
  private final Provider<MfaPresenter> clientProvider;
  private final Provider<MasAuthManager> cacheProvider;
  /**
   * Two types named AuthService meet in this class. This field supplies auth.api.AuthService,
   * written out in full because the import binds the simple name to app.auth.api.AuthService,
   * which is the type this factory produces.
   */
  private final Provider<auth.api.AuthService> sessionProvider;
  private final Provider<ApiService> apiServiceProvider;

  public AuthFacadeFactory(AppServicesModule module, Provider<StorageSession> configProvider,
      Provider<ApiService2> tokenProvider, Provider<MfaPresenter> clientProvider,
      Provider<MasAuthManager> cacheProvider, Provider<auth.api.AuthService> sessionProvider,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.tokenProvider = tokenProvider;
    this.clientProvider = clientProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static AuthFacadeFactory create(AppServicesModule module,
      Provider<StorageSession> configProvider, Provider<ApiService2> tokenProvider,
      Provider<MfaPresenter> clientProvider, Provider<MasAuthManager> cacheProvider,
      Provider<auth.api.AuthService> sessionProvider, Provider<ApiService> apiServiceProvider) {
    return new AuthFacadeFactory(module, configProvider, tokenProvider, clientProvider, cacheProvider, sessionProvider, apiServiceProvider);
  }

  public static AuthService provideAuthFacade(AppServicesModule module, StorageSession config,
      ApiService2 token, MfaPresenter client, MasAuthManager cache,
      auth.api.AuthService session, ApiService apiService) {
    // Arguments go to provideSessionService by position: StorageSession, ApiService2,
    // MfaPresenter, MasAuthManager, auth.api.AuthService, then ApiService.
    return checkNotNull(module.provideSessionService(config, token, client, cache, session, apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthService get() {
    return provideAuthFacade(module, configProvider.get(), tokenProvider.get(), clientProvider.get(), cacheProvider.get(), sessionProvider.get(), apiServiceProvider.get());
  }
}
