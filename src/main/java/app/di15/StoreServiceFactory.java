/*
 * Builds a ResponseInterceptor through NetworkModule2.provideLogInterceptor from six
 * collaborators: cookie settings, a SecurityManager, a StorageSession, a LocaleProvider, an
 * IKeyValueStore and a CookieHolder. Its inputs match ConfigServiceFactory's except that it takes
 * no EventBus. The ResponseInterceptor it makes is the type AuthHttpClientFactory consumes. get()
 * reads the providers in declaration order and passes the values through provideChecked.
 */
package app.di15;

import app.auth.interceptor.ResponseInterceptor;
import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import dagger.internal.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import javax.inject.Provider;
import locale.LocaleProvider;

public final class StoreServiceFactory implements Factory<ResponseInterceptor> {
  private final NetworkModule2 module;

  private final Provider<CookieSettings> sessionProvider;

  private final Provider<com.renvetro.mobile.framework.security.base.SecurityManager>
      securityManagerProvider;

  private final Provider<StorageSession> preferencesProvider;

  /**
   * Supplies the LocaleProvider, which is passed fourth, right after preferences.
   */
  private final Provider<LocaleProvider> validatorProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  private final Provider<CookieHolder> repositoryProvider;

  public StoreServiceFactory(
      NetworkModule2 module,
      Provider<CookieSettings> sessionProvider,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
      Provider<StorageSession> preferencesProvider,
      Provider<LocaleProvider> validatorProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<CookieHolder> repositoryProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.validatorProvider = validatorProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResponseInterceptor get() {
    // Each provider is asked once per call, left to right. The module builds a new result through
    // provideLogInterceptor each time, and the class stores no interceptor.
    ResponseInterceptor out = provideChecked(
        module,
        sessionProvider.get(),
        securityManagerProvider.get(),
        preferencesProvider.get(),
        validatorProvider.get(),
        keyValueStoreProvider.get(),
        repositoryProvider.get());

    return out;
  }

  /**
   * Only wraps the constructor. No provider is queried until get() runs, so dependencies are
   * resolved at that point rather than here.
   */
  public static StoreServiceFactory create(
      NetworkModule2 module,
      Provider<CookieSettings> sessionProvider,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
      Provider<StorageSession> preferencesProvider,
      Provider<LocaleProvider> validatorProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<CookieHolder> repositoryProvider) {
    return new StoreServiceFactory(
        module, sessionProvider, securityManagerProvider, preferencesProvider, validatorProvider, keyValueStoreProvider, repositoryProvider);
  }

  /**
   * The module method receives the arguments in this order. Compared with ConfigServiceFactory,
   * there is no EventBus slot between preferences and validator.
   */
  public static ResponseInterceptor provideChecked(
      NetworkModule2 instance,
      CookieSettings session,
      com.renvetro.mobile.framework.security.base.SecurityManager securityManager,
      StorageSession preferences,
      LocaleProvider validator,
      IKeyValueStore storage,
      CookieHolder repository) {
    return Preconditions.checkNotNull(
        instance.provideLogInterceptor(
            session, securityManager, preferences, validator, storage, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
