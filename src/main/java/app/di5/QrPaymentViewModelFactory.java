/*
 * Builds a MelraViaViewModel from fifteen injected Providers. The constructor and the static
 * create method only store the Providers. Nothing is resolved until get(), which calls each
 * Provider's get() once, in constructor-parameter order, and passes the results straight into a
 * new MelraViaViewModel. Every get() call therefore produces a fresh view model, and whether its
 * dependencies are shared or new depends on how each Provider is bound. The factory holds no other
 * state.
 */
package app.di5;

import app.bridge.StorageSession;

import app.auth.api.AuthSessionState;
import app.auth.api.MasAuthManager;

import app.content.ContentApi;

import app.identity.IdentityServiceApi;

import app.interdiction.ApiService2;

import app.session3.LoginSessionService;

import app.timer.CountdownTimer;

import app.view.ContentScreen;

import auth.api.AuthService;
import auth.api.SessionState;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Provider-backed factory that builds a MelraViaViewModel on demand. It holds one Provider per
 * dependency and resolves none of them until get().
 */
public final class QrPaymentViewModelFactory implements bo.d_2<MelraViaViewModel> {
  /**
   * Each field keeps a Provider rather than an instance, so dependencies are looked up on each
   * get() call instead of when the factory is built.
   */
  private final Provider<StorageSession> storageSession;

  private final Provider<IdentityServiceApi> identityServiceApi;

  private final Provider<IKeyValueStore> keyValueStore;

  private final Provider<SessionState> sessionState;

  private final Provider<CountdownTimer> countdownTimer;

  private final Provider<LoginSessionService> loginSessionService;

  private final Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManager;

  private final Provider<ApiService2> apiService2;

  private final Provider<AuthService> authService;

  private final Provider<ErrorHandler> errorHandler;

  private final Provider<ContentScreen> contentScreen;

  private final Provider<AuthSessionState> authSessionState;

  private final Provider<MasAuthManager> masAuthManager;

  private final Provider<ContentApi> contentApi;

  private final Provider<Gson> gson;

  /**
   * Only stores the Providers and calls none of them, so constructing the factory triggers no
   * dependency lookup.
   */
  public QrPaymentViewModelFactory(Provider<StorageSession> storageSession,
      Provider<IdentityServiceApi> identityServiceApi, Provider<IKeyValueStore> keyValueStore,
      Provider<SessionState> sessionState, Provider<CountdownTimer> countdownTimer,
      Provider<LoginSessionService> loginSessionService,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManager, Provider<ApiService2> apiService2,
      Provider<AuthService> authService, Provider<ErrorHandler> errorHandler,
      Provider<ContentScreen> contentScreen, Provider<AuthSessionState> authSessionState,
      Provider<MasAuthManager> masAuthManager, Provider<ContentApi> contentApi,
      Provider<Gson> gson) {
    this.storageSession = storageSession;
    this.identityServiceApi = identityServiceApi;
    this.keyValueStore = keyValueStore;
    this.sessionState = sessionState;
    this.countdownTimer = countdownTimer;
    this.loginSessionService = loginSessionService;
    this.securityManager = securityManager;
    this.apiService2 = apiService2;
    this.authService = authService;
    this.errorHandler = errorHandler;
    this.contentScreen = contentScreen;
    this.authSessionState = authSessionState;
    this.masAuthManager = masAuthManager;
    this.contentApi = contentApi;
    this.gson = gson;
  }

  /**
   * Argument order follows the constructor parameters of MelraViaViewModel. Adding a dependency
   * means adding a field, a constructor parameter, a create parameter and an argument here, all in
   * the same position.
   */
  @Override
  public MelraViaViewModel get() {
    return new MelraViaViewModel(storageSession.get(), identityServiceApi.get(), keyValueStore.get(), sessionState.get(), countdownTimer.get(), loginSessionService.get(), securityManager.get(), apiService2.get(), authService.get(), errorHandler.get(), contentScreen.get(), authSessionState.get(), masAuthManager.get(), contentApi.get(), gson.get());
  }

  /**
   * Static entry point equivalent to the constructor; it also resolves nothing and returns a new
   * factory on every call rather than a shared one.
   */
  public static QrPaymentViewModelFactory create(Provider<StorageSession> storageSession,
      Provider<IdentityServiceApi> identityServiceApi, Provider<IKeyValueStore> keyValueStore,
      Provider<SessionState> sessionState, Provider<CountdownTimer> countdownTimer,
      Provider<LoginSessionService> loginSessionService,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManager, Provider<ApiService2> apiService2,
      Provider<AuthService> authService, Provider<ErrorHandler> errorHandler,
      Provider<ContentScreen> contentScreen, Provider<AuthSessionState> authSessionState,
      Provider<MasAuthManager> masAuthManager, Provider<ContentApi> contentApi,
      Provider<Gson> gson) {
    return new QrPaymentViewModelFactory(storageSession, identityServiceApi, keyValueStore, sessionState, countdownTimer, loginSessionService, securityManager, apiService2, authService, errorHandler, contentScreen, authSessionState, masAuthManager, contentApi, gson);
  }
}
