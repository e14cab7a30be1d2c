/*
 * Produces CfcaPasswordRulesViewModel instances on demand by pulling one value from each of nine
 * providers and passing them to the module's view-model method. The constructor and create take
 * the same module and providers in the same order. get resolves the providers and hands off to the
 * static proxy, which calls the module and checks the result against null. Because the module
 * method constructs a new view model each time, every get returns a fresh instance.
 */
package com.renvetro.mobile.pt3.starter.cfca.di;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CfcaPasswordRulesViewModel;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import app.api.ServiceApi;

import app.auth.api.MasAuthManager;

import app.identity.IdentityServiceApi;

import auth.api.AuthService;

import rules.RulesManager;

import javax.inject.Provider;

public final class CreateNewSecureTxtFragmentForCFCAModule_CreateNewPasswordFragmentForCFCAViewModelFactory implements Factory<CfcaPasswordRulesViewModel> {
  /**
   * This module's method is what actually constructs the view model; get never builds it directly.
   */
  private final CreateNewSecureTxtFragmentForCFCAModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * Despite the field name, this supplies the AuthService argument.
   */
  private final Provider<AuthService> authenticationRepositoryProvider;

  /**
   * Supplies the ServiceApi argument, third in the module call.
   */
  private final Provider<ServiceApi> e2EManagerProvider;

  private final Provider<ContentApi> contentManagerProvider;

  private final Provider<RulesManager> rulesManagerProvider;

  private final Provider<StorageSession> sessionManagerProvider;

  private final Provider<IdentityServiceApi> identityServiceProvider;

  private final Provider<MasAuthManager> masManagerProvider;

  private final Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider;

  /**
   * Stores the module and providers without calling any of them, so no dependency is resolved
   * until get runs.
   */
  public CreateNewSecureTxtFragmentForCFCAModule_CreateNewPasswordFragmentForCFCAViewModelFactory(
      CreateNewSecureTxtFragmentForCFCAModule module, Provider<Gson> gsonProvider,
      Provider<AuthService> authenticationRepositoryProvider,
      Provider<ServiceApi> e2EManagerProvider, Provider<ContentApi> contentManagerProvider,
      Provider<RulesManager> rulesManagerProvider,
      Provider<StorageSession> sessionManagerProvider,
      Provider<IdentityServiceApi> identityServiceProvider,
      Provider<MasAuthManager> masManagerProvider,
      Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.e2EManagerProvider = e2EManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.rulesManagerProvider = rulesManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.identityServiceProvider = identityServiceProvider;
    this.masManagerProvider = masManagerProvider;
    this.mAppFlowPerfLoggerProvider = mAppFlowPerfLoggerProvider;
  }

  /**
   * Each call asks every provider once, in argument order: Gson, AuthService, ServiceApi,
   * ContentApi, RulesManager, StorageSession, IdentityServiceApi, MasAuthManager,
   * AppFlowPerfLogger. Whether those values are shared between calls depends on the providers.
   */
  @Override
  public CfcaPasswordRulesViewModel get() {
    return proxyCreateNewPasswordFragmentForCFCAViewModel(module, gsonProvider.get(), authenticationRepositoryProvider.get(), e2EManagerProvider.get(), contentManagerProvider.get(), rulesManagerProvider.get(), sessionManagerProvider.get(), identityServiceProvider.get(), masManagerProvider.get(), mAppFlowPerfLoggerProvider.get());
  }

  /**
   * Static alternative to the constructor, with the identical parameter list.
   */
  public static CreateNewSecureTxtFragmentForCFCAModule_CreateNewPasswordFragmentForCFCAViewModelFactory create(
      CreateNewSecureTxtFragmentForCFCAModule module, Provider<Gson> gsonProvider,
      Provider<AuthService> authenticationRepositoryProvider,
      Provider<ServiceApi> e2EManagerProvider, Provider<ContentApi> contentManagerProvider,
      Provider<RulesManager> rulesManagerProvider,
      Provider<StorageSession> sessionManagerProvider,
      Provider<IdentityServiceApi> identityServiceProvider,
      Provider<MasAuthManager> masManagerProvider,
      Provider<AppFlowPerfLogger> mAppFlowPerfLoggerProvider) {
    return new CreateNewSecureTxtFragmentForCFCAModule_CreateNewPasswordFragmentForCFCAViewModelFactory(module, gsonProvider, authenticationRepositoryProvider, e2EManagerProvider, contentManagerProvider, rulesManagerProvider, sessionManagerProvider, identityServiceProvider, masManagerProvider, mAppFlowPerfLoggerProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies invoke the module method without
   * providers; the argument order must match the module method's parameters.
   */
  public static CfcaPasswordRulesViewModel proxyCreateNewPasswordFragmentForCFCAViewModel(
      CreateNewSecureTxtFragmentForCFCAModule instance, Gson gson, AuthService authService,
      ServiceApi serviceApi, ContentApi contentApi, RulesManager rulesManager,
      StorageSession sessionManager, IdentityServiceApi identityService, MasAuthManager masManager,
      AppFlowPerfLogger mAppFlowPerfLogger) {
    // The module's result passes through Preconditions.checkNotNull, with a message stating that a
    // non-@Nullable @Provides method may not return null.
    return Preconditions.checkNotNull(instance.CreateNewPasswordFragmentForCFCAViewModel(gson, authService, serviceApi, contentApi, rulesManager, sessionManager, identityService, masManager, mAppFlowPerfLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
