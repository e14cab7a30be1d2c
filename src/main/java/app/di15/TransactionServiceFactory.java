/*
 * Produces a ProxyNgaInterceptor2 by calling NetworkModule2.provideSessionInterceptor with ten
 * collaborators, including a ServiceApi, a Boolean flag and an HttpClientProvider. The constructor
 * and create() store eleven references: the module plus ten providers. get() resolves each
 * provider once, in declaration order, before delegating to provideChecked, which checks the
 * module's result against null. SessionHttpClientFactory takes this interceptor type, and the
 * HttpClientProvider is the type NetworkClientFactory builds.
 */
package app.di15;

import app.api.ServiceApi;
import app.auth.interceptor.ProxyNgaInterceptor2;
import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import dagger.internal.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import javax.inject.Provider;
import events.EventBus;
import locale.LocaleProvider;

public final class TransactionServiceFactory implements Factory<ProxyNgaInterceptor2> {
  private final NetworkModule2 module;

  /**
   * Yields the ServiceApi that is passed first; provideChecked names it dataSource.
   */
  private final Provider<ServiceApi> dataSourceProvider;

  private final Provider<CookieSettings> sessionProvider;

  private final Provider<com.renvetro.mobile.framework.security.base.SecurityManager>
      securityManagerProvider;

  private final Provider<StorageSession> preferencesProvider;

  /**
   * Supplies the EventBus argument, which is passed fifth.
   */
  private final Provider<EventBus> cryptoProvider;

  private final Provider<LocaleProvider> validatorProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  /**
   * Holds a boxed Boolean that get() unboxes into the primitive flag parameter. A null value
   * therefore throws a NullPointerException before the module is called.
   */
  private final Provider<Boolean> flagProvider;

  /**
   * Supplies the HttpClientProvider, which is passed ninth, after flag and before repository.
   */
  private final Provider<com.renvetro.mobile.framework.network.base.HttpClientProvider> networkProvider;

  private final Provider<CookieHolder> repositoryProvider;

  public TransactionServiceFactory(
      NetworkModule2 module,
      Provider<ServiceApi> dataSourceProvider,
      Provider<CookieSettings> sessionProvider,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
      Provider<StorageSession> preferencesProvider,
      Provider<EventBus> cryptoProvider,
      Provider<LocaleProvider> validatorProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<Boolean> flagProvider,
      Provider<com.renvetro.mobile.framework.network.base.HttpClientProvider> networkProvider,
      Provider<CookieHolder> repositoryProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.sessionProvider = sessionProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.cryptoProvider = cryptoProvider;
    this.validatorProvider = validatorProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.flagProvider = flagProvider;
    this.networkProvider = networkProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProxyNgaInterceptor2 get() {
    // Arguments are evaluated left to right, so dataSourceProvider runs first and
    // repositoryProvider last. For example, keyValueStoreProvider.get() runs seventh, just before
    // the flag is read and unboxed.
    ProxyNgaInterceptor2 out = provideChecked(
        module,
        dataSourceProvider.get(),
        sessionProvider.get(),
        securityManagerProvider.get(),
        preferencesProvider.get(),
        cryptoProvider.get(),
        validatorProvider.get(),
        keyValueStoreProvider.get(),
        flagProvider.get(),
        networkProvider.get(),
        repositoryProvider.get());

    return out;
  }

  public static TransactionServiceFactory create(
      NetworkModule2 module,
      Provider<ServiceApi> dataSourceProvider,
      Provider<CookieSettings> sessionProvider,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
      Provider<StorageSession> preferencesProvider,
      Provider<EventBus> cryptoProvider,
      Provider<LocaleProvider> validatorProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<Boolean> flagProvider,
      Provider<com.renvetro.mobile.framework.network.base.HttpClientProvider> networkProvider,
      Provider<CookieHolder> repositoryProvider) {
    return new TransactionServiceFactory(
        module, dataSourceProvider, sessionProvider, securityManagerProvider, preferencesProvider, cryptoProvider, validatorProvider, keyValueStoreProvider, flagProvider, networkProvider, repositoryProvider);
  }

  /**
   * Here storage comes before flag and network, whereas SecureServiceFactory passes flag and
   * network before storage. The two module methods take their parameters in different orders.
   */
  public static ProxyNgaInterceptor2 provideChecked(
      NetworkModule2 instance,
      ServiceApi dataSource,
      CookieSettings session,
      com.renvetro.mobile.framework.security.base.SecurityManager securityManager,
      StorageSession preferences,
      EventBus crypto,
      LocaleProvider validator,
      IKeyValueStore storage,
      boolean flag,
      com.renvetro.mobile.framework.network.base.HttpClientProvider network,
      CookieHolder repository) {
    // Only the interceptor returned by the module is null-checked, with the @Provides message.
    return Preconditions.checkNotNull(
        instance.provideSessionInterceptor(
            dataSource,
            session,
            securityManager,
            preferences,
            crypto,
            validator,
            storage,
            flag,
            network,
            repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
