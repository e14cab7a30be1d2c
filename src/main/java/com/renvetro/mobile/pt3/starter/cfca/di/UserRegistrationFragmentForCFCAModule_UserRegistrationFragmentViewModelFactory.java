/*
 * Produces the registration screen's view model by delegating to the module's
 * userRegistrationFragmentViewModel method. The factory keeps the module and one javax.inject
 * Provider per dependency. get() asks every provider for a value, in the same order as the module
 * method's parameters, and passes those values with the module to the static proxy. The proxy
 * makes the call and hands the result to Preconditions.checkNotNull, whose message says the
 * provider method may not return null. create is a static alternative to the constructor, and the
 * factory holds no state beyond the final fields set there.
 */
package com.renvetro.mobile.pt3.starter.cfca.di;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegistrationFragmentViewModel;
import com.google.gson.Gson;

import app.analytics2.AnalyticsTracker;

import app.auth.fingerprint.FingerprintAuthenticator;

import events.EventBus;

import app.identity.IdentityServiceApi;

import app.identity2.IdentityCache;

import app.servicing.ServicingEventRepository;

import auth.api.AuthService;

import login.service.LoginService;

import rules.RulesManager;

import javax.inject.Provider;

public final class UserRegistrationFragmentForCFCAModule_UserRegistrationFragmentViewModelFactory implements Factory<UserRegistrationFragmentViewModel> {
  /**
   * Module whose userRegistrationFragmentViewModel method builds the view model; it is the
   * receiver of every proxy call made from get().
   */
  private final UserRegistrationFragmentForCFCAModule module;

  private final Provider<AuthService> authenticationRepositoryProvider;

  private final Provider<StorageSession> sessionManagerProvider;

  private final Provider<ContentApi> contentManagerProvider;

  private final Provider<IKeyValueStore> iKeyValueStoreProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Field names do not always match their types: this provider yields a FingerprintAuthenticator,
   * obnezaManagerProvider yields a LoginService and quaviTroManagerProvider yields an
   * AnalyticsTracker, so go by the type when rewiring.
   */
  private final Provider<FingerprintAuthenticator> deviceCapabilityManagerProvider;

  private final Provider<RulesManager> rulesManagerProvider;

  private final Provider<FingerprintDBHelper> fingerprintDBHelperProvider;

  private final Provider<LoginService> obnezaManagerProvider;

  private final Provider<AnalyticsTracker> quaviTroManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<IdentityServiceApi> identityServiceProvider;

  /**
   * Paired with identityServiceProvider above: that one supplies the IdentityServiceApi and this
   * one the IdentityCache, and both values reach the module in the same call.
   */
  private final Provider<IdentityCache> identityServiceStorageProvider;

  private final Provider<ServicingEventRepository> moEngageManagerProvider;

  public UserRegistrationFragmentForCFCAModule_UserRegistrationFragmentViewModelFactory(
      UserRegistrationFragmentForCFCAModule module,
      Provider<AuthService> authenticationRepositoryProvider,
      Provider<StorageSession> sessionManagerProvider, Provider<ContentApi> contentManagerProvider,
      Provider<IKeyValueStore> iKeyValueStoreProvider, Provider<Gson> gsonProvider,
      Provider<FingerprintAuthenticator> deviceCapabilityManagerProvider,
      Provider<RulesManager> rulesManagerProvider,
      Provider<FingerprintDBHelper> fingerprintDBHelperProvider,
      Provider<LoginService> obnezaManagerProvider,
      Provider<AnalyticsTracker> quaviTroManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<IdentityServiceApi> identityServiceProvider,
      Provider<IdentityCache> identityServiceStorageProvider,
      Provider<ServicingEventRepository> moEngageManagerProvider) {
    // Stores each argument unchanged and resolves nothing here, so the providers are only queried
    // later, when get() runs.
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.iKeyValueStoreProvider = iKeyValueStoreProvider;
    this.gsonProvider = gsonProvider;
    this.deviceCapabilityManagerProvider = deviceCapabilityManagerProvider;
    this.rulesManagerProvider = rulesManagerProvider;
    this.fingerprintDBHelperProvider = fingerprintDBHelperProvider;
    this.obnezaManagerProvider = obnezaManagerProvider;
    this.quaviTroManagerProvider = quaviTroManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.identityServiceProvider = identityServiceProvider;
    this.identityServiceStorageProvider = identityServiceStorageProvider;
    this.moEngageManagerProvider = moEngageManagerProvider;
  }

  public static UserRegistrationFragmentForCFCAModule_UserRegistrationFragmentViewModelFactory create(
      UserRegistrationFragmentForCFCAModule module,
      Provider<AuthService> authenticationRepositoryProvider,
      Provider<StorageSession> sessionManagerProvider,
      Provider<ContentApi> contentManagerProvider, Provider<IKeyValueStore> iKeyValueStoreProvider,
      Provider<Gson> gsonProvider,
      Provider<FingerprintAuthenticator> deviceCapabilityManagerProvider,
      Provider<RulesManager> rulesManagerProvider,
      Provider<FingerprintDBHelper> fingerprintDBHelperProvider,
      Provider<LoginService> obnezaManagerProvider,
      Provider<AnalyticsTracker> quaviTroManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<IdentityServiceApi> identityServiceProvider,
      Provider<IdentityCache> identityServiceStorageProvider,
      Provider<ServicingEventRepository> moEngageManagerProvider) {
    // Passes the arguments in constructor order; every dependency type here is distinct, so a
    // misordered argument fails to compile rather than wiring the wrong object.
    return new UserRegistrationFragmentForCFCAModule_UserRegistrationFragmentViewModelFactory(module, authenticationRepositoryProvider, sessionManagerProvider, contentManagerProvider, iKeyValueStoreProvider, gsonProvider, deviceCapabilityManagerProvider, rulesManagerProvider, fingerprintDBHelperProvider, obnezaManagerProvider, quaviTroManagerProvider, eventBusProvider, identityServiceProvider, identityServiceStorageProvider, moEngageManagerProvider);
  }

  /**
   * Static entry point that takes already resolved dependencies, so a caller holding concrete
   * objects can obtain the view model without providers; the module instance is the receiver of
   * the provider method.
   */
  public static UserRegistrationFragmentViewModel proxyUserRegistrationFragmentViewModel(
      UserRegistrationFragmentForCFCAModule instance, AuthService authenticationRepository,
      StorageSession sessionManager, ContentApi contentManager, IKeyValueStore iKeyValueStore,
      Gson gson, FingerprintAuthenticator deviceCapabilityManager, RulesManager rulesManager,
      FingerprintDBHelper fingerprintDBHelper, LoginService obnezaManager,
      AnalyticsTracker quaviTroManager, EventBus eventBus, IdentityServiceApi identityService,
      IdentityCache identityServiceStorage, ServicingEventRepository moEngageManager) {
    // The module method's result is returned only after Preconditions.checkNotNull has inspected
    // it; the message text treats a null here as a broken non-nullable provider contract.
    return Preconditions.checkNotNull(instance.userRegistrationFragmentViewModel(authenticationRepository, sessionManager, contentManager, iKeyValueStore, gson, deviceCapabilityManager, rulesManager, fingerprintDBHelper, obnezaManager, quaviTroManager, eventBus, identityService, identityServiceStorage, moEngageManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call pulls one value from all fourteen providers and obtains a view model from the module
   * through the proxy; whether those values are new or shared objects is decided by each provider,
   * not here.
   */
  @Override
  public UserRegistrationFragmentViewModel get() {
    return proxyUserRegistrationFragmentViewModel(module, authenticationRepositoryProvider.get(), sessionManagerProvider.get(), contentManagerProvider.get(), iKeyValueStoreProvider.get(), gsonProvider.get(), deviceCapabilityManagerProvider.get(), rulesManagerProvider.get(), fingerprintDBHelperProvider.get(), obnezaManagerProvider.get(), quaviTroManagerProvider.get(), eventBusProvider.get(), identityServiceProvider.get(), identityServiceStorageProvider.get(), moEngageManagerProvider.get());
  }
}
