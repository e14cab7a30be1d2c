/*
 * Builds ImprovedAuthFragmentViewModel instances from seventeen javax.inject Provider handles. The
 * constructor or the static create method stores the providers without calling any of them. Each
 * later call to get() asks every provider for a value and passes the seventeen results, in a fixed
 * order, to the view model's constructor. Between get() calls the factory keeps only the stored
 * providers, so whether two view models share dependency objects depends entirely on what each
 * Provider returns.
 */
package com.renvetro.mobile.pt3.odyssey4.improved_auth.viewmodel;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;

import javax.inject.Provider;

import app.identity.IdentityServiceApi;

import app.interdiction.ApiService2;

import app.bridge.StorageSession;

import auth.api.SessionState;

import app.session3.LoginSessionService;

import rules.RulesManager;

import app.view.ContentScreen;

import app.auth.api.AuthSessionState;

import app2app.auth.App2AppTokenSource;

import app.auth.api.MasAuthManager;

import app.content.ContentApi;

import auth.api.AuthService;

/**
 * Final, with every field final and set once in the constructor, so a factory always hands out
 * view models built from the same set of providers.
 */
public final class ImprovedAuthFragmentViewModel_Factory implements bo.d_2<ImprovedAuthFragmentViewModel> {
  private final Provider<StorageSession> storageSession;

  private final Provider<IdentityServiceApi> identityService;

  private final Provider<IKeyValueStore> keyValueStore;

  private final Provider<SessionState> sessionState;

  private final Provider<LoginSessionService> loginSessionService;

  /**
   * Written with its full package name because java.lang.SecurityManager is imported implicitly,
   * so the simple name alone would resolve to the JDK class instead.
   */
  private final Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManager;

  private final Provider<ApiService2> apiService;

  private final Provider<RulesManager> rulesManager;

  private final Provider<ErrorHandler> errorHandler;

  private final Provider<ContentScreen> contentScreen;

  private final Provider<AuthSessionState> authSessionState;

  private final Provider<App2AppTokenSource> appTokenSource;

  private final Provider<MasAuthManager> masAuthManager;

  /**
   * Two unrelated AuthService types are held: this field carries app.auth.api.AuthService, named
   * in full, while authenticationService uses the imported auth.api.AuthService.
   */
  private final Provider<app.auth.api.AuthService> authService;

  private final Provider<AuthService> authenticationService;

  private final Provider<ContentApi> contentApi;

  private final Provider<Gson> gson;

  /**
   * Parameters must come in exactly this order because create forwards its arguments by position.
   * No argument is checked for null, so a null provider is only noticed as a NullPointerException
   * when get() calls it.
   */
  public ImprovedAuthFragmentViewModel_Factory(Provider<StorageSession> storageSession,
      Provider<IdentityServiceApi> identityService, Provider<IKeyValueStore> keyValueStore,
      Provider<SessionState> sessionState, Provider<LoginSessionService> loginSessionService,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManager,
      Provider<ApiService2> apiService,
      Provider<RulesManager> rulesManager, Provider<ErrorHandler> errorHandler,
      Provider<ContentScreen> contentScreen, Provider<AuthSessionState> authSessionState,
      Provider<App2AppTokenSource> appTokenSource, Provider<MasAuthManager> masAuthManager,
      Provider<app.auth.api.AuthService> authService,
      Provider<AuthService> authenticationService,
      Provider<ContentApi> contentApi, Provider<Gson> gson) {
    this.storageSession = storageSession;
    this.identityService = identityService;
    this.keyValueStore = keyValueStore;
    this.sessionState = sessionState;
    this.loginSessionService = loginSessionService;
    this.securityManager = securityManager;
    this.apiService = apiService;
    this.rulesManager = rulesManager;
    this.errorHandler = errorHandler;
    this.contentScreen = contentScreen;
    this.authSessionState = authSessionState;
    this.appTokenSource = appTokenSource;
    this.masAuthManager = masAuthManager;
    this.authService = authService;
    this.authenticationService = authenticationService;
    this.contentApi = contentApi;
    this.gson = gson;
  }

  /**
   * Static equivalent of the constructor, taking the same seventeen providers in the same order
   * and returning a new factory on every call, with no caching or reuse.
   */
  public static ImprovedAuthFragmentViewModel_Factory create(
      Provider<StorageSession> storageSession, Provider<IdentityServiceApi> identityService,
      Provider<IKeyValueStore> keyValueStore, Provider<SessionState> sessionState,
      Provider<LoginSessionService> loginSessionService,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManager,
      Provider<ApiService2> apiService, Provider<RulesManager> rulesManager,
      Provider<ErrorHandler> errorHandler, Provider<ContentScreen> contentScreen,
      Provider<AuthSessionState> authSessionState, Provider<App2AppTokenSource> appTokenSource,
      Provider<MasAuthManager> masAuthManager, Provider<app.auth.api.AuthService> authService,
      Provider<AuthService> authenticationService,
      Provider<ContentApi> contentApi, Provider<Gson> gson) {
    return new ImprovedAuthFragmentViewModel_Factory(storageSession, identityService, keyValueStore, sessionState, loginSessionService, securityManager, apiService, rulesManager, errorHandler, contentScreen, authSessionState, appTokenSource, masAuthManager, authService, authenticationService, contentApi, gson);
  }

  /**
   * Java evaluates arguments left to right, so storageSession is asked first and gson last; if any
   * provider throws, the providers after it are not called and no view model is built. The
   * argument order must match the parameter order of the view model's constructor.
   */
  @Override
  public ImprovedAuthFragmentViewModel get() {
    return new ImprovedAuthFragmentViewModel(storageSession.get(), identityService.get(), keyValueStore.get(), sessionState.get(), loginSessionService.get(), securityManager.get(), apiService.get(), rulesManager.get(), errorHandler.get(), contentScreen.get(), authSessionState.get(), appTokenSource.get(), masAuthManager.get(), authService.get(), authenticationService.get(), contentApi.get(), gson.get());
  }
}
