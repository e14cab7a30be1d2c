/*
 * Builds the LoginSessionService by passing twelve dependencies to the module's
 * provideLoginManager. They include a ServiceApi, an auth.api.AuthService and a SessionState, an
 * IdentityServiceApi, stores such as FingerprintDBHelper, IKeyValueStore and SharedPreferences,
 * plus ErrorHandler, ServicingEventRepository, Gson and UserProfileManager. get() resolves every
 * provider on each call, none of them deferred, and forwards the values to the static
 * provideStorageRepository. That method can also be used directly with ready instances. Only the
 * module and the providers are held, so no LoginSessionService is kept between calls.
 */
package app.di;

import android.content.SharedPreferences;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;

import javax.inject.Provider;

import app.api.ServiceApi;
import auth.api.AuthService;
import auth.api.SessionState;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.profile.UserProfileManager;
import app.servicing.ServicingEventRepository;
import app.session3.LoginSessionService;
import app.di8.Factory;

import static app.di8.Preconditions.checkNotNull;

public final class StorageRepositoryFactory implements Factory<LoginSessionService> {
  private final AppServicesModule module;
  private final Provider<ServiceApi> bridgeProvider;
  /**
   * Names here mostly do not match types: settingsProvider yields auth.api.AuthService (not the
   * app.auth.api type that AuthFacadeFactory produces), mapperProvider yields SessionState,
   * gatewayProvider yields ServicingEventRepository, clientProvider yields UserProfileManager,
   * bridgeProvider yields ServiceApi and cryptoProvider yields IdentityServiceApi. Go by type when
   * changing the wiring.
   */
  private final Provider<AuthService> settingsProvider;
  private final Provider<IdentityServiceApi> cryptoProvider;
  private final Provider<StorageSession> configProvider;
  private final Provider<FingerprintDBHelper> dbHelperProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<SessionState> mapperProvider;
  private final Provider<IKeyValueStore> keyValueStoreProvider;
  private final Provider<ServicingEventRepository> gatewayProvider;
  /**
   * Two factories produce SharedPreferences, so the instance arriving here depends on how the
   * graph binds this provider.
   */
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<UserProfileManager> clientProvider;

  public StorageRepositoryFactory(AppServicesModule module, Provider<ServiceApi> bridgeProvider,
      Provider<AuthService> settingsProvider, Provider<IdentityServiceApi> cryptoProvider,
      Provider<StorageSession> configProvider, Provider<FingerprintDBHelper> dbHelperProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<SessionState> mapperProvider,
      Provider<IKeyValueStore> keyValueStoreProvider, Provider<ServicingEventRepository> gatewayProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<UserProfileManager> clientProvider) {
    this.module = module;
    this.bridgeProvider = bridgeProvider;
    this.settingsProvider = settingsProvider;
    this.cryptoProvider = cryptoProvider;
    this.configProvider = configProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mapperProvider = mapperProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.gatewayProvider = gatewayProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  public static StorageRepositoryFactory create(AppServicesModule module,
      Provider<ServiceApi> bridgeProvider, Provider<AuthService> settingsProvider,
      Provider<IdentityServiceApi> cryptoProvider, Provider<StorageSession> configProvider,
      Provider<FingerprintDBHelper> dbHelperProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<SessionState> mapperProvider, Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<ServicingEventRepository> gatewayProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<UserProfileManager> clientProvider) {
    return new StorageRepositoryFactory(module, bridgeProvider, settingsProvider, cryptoProvider, configProvider, dbHelperProvider, errorHandlerProvider, mapperProvider, keyValueStoreProvider, gatewayProvider, preferencesProvider, gsonProvider, clientProvider);
  }

  public static LoginSessionService provideStorageRepository(AppServicesModule module,
      ServiceApi bridge, AuthService settings, IdentityServiceApi crypto,
      StorageSession config, FingerprintDBHelper dbHelper, ErrorHandler errorHandler,
      SessionState mapper, IKeyValueStore keyValueStore, ServicingEventRepository gateway,
      SharedPreferences preferences, Gson gson, UserProfileManager client) {
    // provideLoginManager takes the twelve values by position, starting with ServiceApi and ending
    // with UserProfileManager. If the module's parameter order changes, this call and the order in
    // get() must change with it.
    return checkNotNull(module.provideLoginManager(bridge, settings, crypto, config, dbHelper, errorHandler, mapper, keyValueStore, gateway, preferences, gson, client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginSessionService get() {
    // The twelve providers are evaluated left to right, so one that throws stops all later ones
    // from running and no service is built.
    return provideStorageRepository(module, bridgeProvider.get(), settingsProvider.get(), cryptoProvider.get(), configProvider.get(), dbHelperProvider.get(), errorHandlerProvider.get(), mapperProvider.get(), keyValueStoreProvider.get(), gatewayProvider.get(), preferencesProvider.get(), gsonProvider.get(), clientProvider.get());
  }
}
