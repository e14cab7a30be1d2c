/*
 * Assembles an AuthSessionState from a SecureStorageManager, a SharedPreferences, an
 * IdentityServiceApi, a StorageSession and a Context, together with an auth.api.AuthService that
 * is passed on as a dagger.Lazy rather than as an instance. get() is the usual path. The static
 * provideSecureStorageFacade takes ready values, with the Lazy already built by the caller.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;

import javax.inject.Provider;

import app.auth.api.AuthSessionState;
import app.bridge.StorageSession;
import dagger.Lazy;
import app.di8.DoubleCheck;
import app.di8.Factory;
import app.identity.IdentityServiceApi;
import auth.api.AuthService;

import static app.di8.Preconditions.checkNotNull;

/**
 * Builds AuthSessionState through the module's provideObdeVikStore. Every provider except
 * the session one is resolved eagerly on each get().
 */
public final class SecureStorageFacadeFactory implements Factory<AuthSessionState> {
  private final AppServicesModule module;
  private final Provider<SecureStorageManager> secureStorageProvider;
  /**
   * Both AppPreferencesFactory and DefaultPreferencesFactory produce SharedPreferences, so which
   * of them reaches this provider is decided by the graph outside this class.
   */
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<IdentityServiceApi> cryptoProvider;
  /**
   * This is the one provider that get() never calls itself. It is wrapped by
   * DoubleCheck.lazyFromProvider instead, because the module method's parameter is a Lazy of this
   * type.
   */
  private final Provider<AuthService> sessionProvider;
  private final Provider<StorageSession> configProvider;
  private final Provider<Context> contextProvider;

  public SecureStorageFacadeFactory(AppServicesModule module,
      Provider<SecureStorageManager> secureStorageProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<IdentityServiceApi> cryptoProvider,
      Provider<AuthService> sessionProvider, Provider<StorageSession> configProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.secureStorageProvider = secureStorageProvider;
    this.preferencesProvider = preferencesProvider;
    this.cryptoProvider = cryptoProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  public static SecureStorageFacadeFactory create(AppServicesModule module,
      Provider<SecureStorageManager> secureStorageProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<IdentityServiceApi> cryptoProvider,
      Provider<AuthService> sessionProvider, Provider<StorageSession> configProvider,
      Provider<Context> contextProvider) {
    return new SecureStorageFacadeFactory(module, secureStorageProvider, preferencesProvider, cryptoProvider, sessionProvider, configProvider, contextProvider);
  }

  /**
   * A direct caller must supply the session as a Lazy, for example by wrapping a provider the way
   * get() does.
   */
  public static AuthSessionState provideSecureStorageFacade(AppServicesModule module,
      SecureStorageManager secureStorage, SharedPreferences preferences, IdentityServiceApi crypto,
      Lazy<AuthService> session, StorageSession config, Context context) {
    return checkNotNull(module.provideObdeVikStore(secureStorage, preferences, crypto, session, config, context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthSessionState get() {
    // lazyFromProvider runs again on every call, so the factory keeps no Lazy between calls; the
    // five other providers are asked left to right before the module method runs.
    return provideSecureStorageFacade(module, secureStorageProvider.get(), preferencesProvider.get(), cryptoProvider.get(), DoubleCheck.lazyFromProvider(sessionProvider), configProvider.get(), contextProvider.get());
  }
}
