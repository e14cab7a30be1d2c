/*
 * Produces a HeaderInterceptor through NetworkModule2.provideInitInterceptor, which takes seven
 * collaborators: cookie settings, a SecurityManager, a StorageSession, an EventBus, a
 * LocaleProvider, an IKeyValueStore and a CookieHolder. The constructor and create() only store
 * the providers. get() reads each provider once, in declaration order, and hands the values to
 * provideChecked. LoggingHttpClientFactory in this package takes a Provider<HeaderInterceptor>,
 * the type built here.
 */
package app.di15;

import app.auth.interceptor.HeaderInterceptor;
import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import dagger.internal.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import javax.inject.Provider;
import events.EventBus;
import locale.LocaleProvider;

public final class ConfigServiceFactory implements Factory<HeaderInterceptor> {
  private final NetworkModule2 module;

  private final Provider<CookieSettings> sessionProvider;

  private final Provider<com.renvetro.mobile.framework.security.base.SecurityManager>
      securityManagerProvider;

  private final Provider<StorageSession> preferencesProvider;

  /**
   * Supplies the EventBus argument, which is passed fourth to provideInitInterceptor.
   */
  private final Provider<EventBus> cryptoProvider;

  /**
   * Supplies the LocaleProvider argument, which is passed fifth, right after the EventBus.
   */
  private final Provider<LocaleProvider> validatorProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  private final Provider<CookieHolder> repositoryProvider;

  public ConfigServiceFactory(
      NetworkModule2 module,
      Provider<CookieSettings> sessionProvider,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
      Provider<StorageSession> preferencesProvider,
      Provider<EventBus> cryptoProvider,
      Provider<LocaleProvider> validatorProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<CookieHolder> repositoryProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.cryptoProvider = cryptoProvider;
    this.validatorProvider = validatorProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // Providers are queried left to right, so any provider with side effects runs in the order
    // listed. A new HeaderInterceptor is requested from the module on every call.
    HeaderInterceptor out = provideChecked(
        module,
        sessionProvider.get(),
        securityManagerProvider.get(),
        preferencesProvider.get(),
        cryptoProvider.get(),
        validatorProvider.get(),
        keyValueStoreProvider.get(),
        repositoryProvider.get());

    return out;
  }

  public static ConfigServiceFactory create(
      NetworkModule2 module,
      Provider<CookieSettings> sessionProvider,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
      Provider<StorageSession> preferencesProvider,
      Provider<EventBus> cryptoProvider,
      Provider<LocaleProvider> validatorProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<CookieHolder> repositoryProvider) {
    return new ConfigServiceFactory(
        module, sessionProvider, securityManagerProvider, preferencesProvider, cryptoProvider, validatorProvider, keyValueStoreProvider, repositoryProvider);
  }

  /**
   * Here preferences comes before crypto and validator. In SecureServiceFactory, preferences
   * follows them. Because the two module methods order their parameters differently, argument
   * lists cannot be copied between these factories.
   */
  public static HeaderInterceptor provideChecked(
      NetworkModule2 instance,
      CookieSettings session,
      com.renvetro.mobile.framework.security.base.SecurityManager securityManager,
      StorageSession preferences,
      EventBus crypto,
      LocaleProvider validator,
      IKeyValueStore storage,
      CookieHolder repository) {
    return Preconditions.checkNotNull(
        instance.provideInitInterceptor(
            session, securityManager, preferences, crypto, validator, storage, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
