/*
 * Builds a ResponseCheckInterceptor, the type that SecureClientFactory, ClientChainFactory and
 * CertPinnedClientFactory take as input, by passing seven dependencies to the module's
 * provideDrupalInterceptor. The dependencies are cookie settings, a SecurityManager, a
 * StorageSession, an EventBus, a LocaleProvider, an IKeyValueStore and a CookieHolder. get()
 * resolves the seven providers in that order and passes them by position, so the constructor,
 * create and provideSession must keep the same order. StorageFactory in this package produces the
 * CookieSettings type that is taken first.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import javax.inject.Provider;

import app.auth.interceptor.ResponseCheckInterceptor;
import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import events.EventBus;
import locale.LocaleProvider;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import app.di8.Factory;

public final class SessionFactory implements Factory<ResponseCheckInterceptor> {
  private final NetworkModule2 module;

  /**
   * Supplies the CookieSettings passed first to provideDrupalInterceptor.
   */
  private final Provider<CookieSettings> storageProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  /**
   * Supplies the StorageSession, the third module argument.
   */
  private final Provider<StorageSession> deviceProvider;

  /**
   * Supplies the EventBus, the fourth module argument.
   */
  private final Provider<EventBus> cryptoProvider;

  /**
   * Supplies the LocaleProvider, the fifth module argument.
   */
  private final Provider<LocaleProvider> preferenceProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  /**
   * Supplies the CookieHolder, the last module argument.
   */
  private final Provider<CookieHolder> tokenProvider;

  public SessionFactory(
      NetworkModule2 module,
      Provider<CookieSettings> storageProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<StorageSession> deviceProvider,
      Provider<EventBus> cryptoProvider,
      Provider<LocaleProvider> preferenceProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<CookieHolder> tokenProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.deviceProvider = deviceProvider;
    this.cryptoProvider = cryptoProvider;
    this.preferenceProvider = preferenceProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.tokenProvider = tokenProvider;
  }

  public static SessionFactory create(
      NetworkModule2 module,
      Provider<CookieSettings> storageProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<StorageSession> deviceProvider,
      Provider<EventBus> cryptoProvider,
      Provider<LocaleProvider> preferenceProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<CookieHolder> tokenProvider) {
    return new SessionFactory(
        module,
        storageProvider,
        securityManagerProvider,
        deviceProvider,
        cryptoProvider,
        preferenceProvider,
        keyValueStoreProvider,
        tokenProvider);
  }

  /**
   * Values go to provideDrupalInterceptor in the same order they arrive; cryptoUtils is the
   * EventBus and preferenceService is the LocaleProvider.
   */
  public static ResponseCheckInterceptor provideSession(
      NetworkModule2 instance,
      CookieSettings settings,
      SecurityManager securityManager,
      StorageSession storageSession,
      EventBus cryptoUtils,
      LocaleProvider preferenceService,
      IKeyValueStore keyValueStore,
      CookieHolder protectedTokenHandler) {
    return checkNotNull(
        instance.provideDrupalInterceptor(
            settings,
            securityManager,
            storageSession,
            cryptoUtils,
            preferenceService,
            keyValueStore,
            protectedTokenHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResponseCheckInterceptor get() {
    // All seven provider lookups happen on every call, left to right in field order, before the
    // module runs; if one throws, the later ones are never asked and no interceptor is built.
    return provideSession(
        module,
        storageProvider.get(),
        securityManagerProvider.get(),
        deviceProvider.get(),
        cryptoProvider.get(),
        preferenceProvider.get(),
        keyValueStoreProvider.get(),
        tokenProvider.get());
  }
}
