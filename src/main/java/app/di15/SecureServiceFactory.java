/*
 * Builds an EventIdInterceptor through NetworkModule2.provideInitRepository from nine
 * collaborators, among them a Boolean flag and an HttpClientProvider. Construction only stores the
 * module and nine providers. get() reads each provider in declaration order and passes the values
 * to provideChecked, which calls the module and checks its result against null. The
 * HttpClientProvider dependency is the type NetworkClientFactory builds.
 */
package app.di15;

import app.auth.interceptor.EventIdInterceptor;
import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import dagger.internal.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import javax.inject.Provider;
import events.EventBus;
import locale.LocaleProvider;

public final class SecureServiceFactory implements Factory<EventIdInterceptor> {
  private final NetworkModule2 module;

  private final Provider<CookieSettings> sessionProvider;

  private final Provider<com.renvetro.mobile.framework.security.base.SecurityManager>
      securityManagerProvider;

  private final Provider<EventBus> cryptoProvider;

  private final Provider<LocaleProvider> validatorProvider;

  private final Provider<StorageSession> preferencesProvider;

  /**
   * This provider holds a boxed Boolean whose value is unboxed into the primitive flag parameter.
   * If the provider returns null, get() throws a NullPointerException before the module is
   * reached.
   */
  private final Provider<Boolean> flagProvider;

  /**
   * Supplies the HttpClientProvider, which is passed as the seventh module argument, right after
   * flag.
   */
  private final Provider<com.renvetro.mobile.framework.network.base.HttpClientProvider> networkProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  private final Provider<CookieHolder> repositoryProvider;

  public SecureServiceFactory(
      NetworkModule2 module,
      Provider<CookieSettings> sessionProvider,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
      Provider<EventBus> cryptoProvider,
      Provider<LocaleProvider> validatorProvider,
      Provider<StorageSession> preferencesProvider,
      Provider<Boolean> flagProvider,
      Provider<com.renvetro.mobile.framework.network.base.HttpClientProvider> networkProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<CookieHolder> repositoryProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.cryptoProvider = cryptoProvider;
    this.validatorProvider = validatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.flagProvider = flagProvider;
    this.networkProvider = networkProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventIdInterceptor get() {
    // Arguments are evaluated left to right, so provider side effects follow the listed order. For
    // example, flagProvider.get() runs after preferencesProvider.get() and before
    // networkProvider.get(); the flag is unboxed at that point.
    EventIdInterceptor out =
        provideChecked(
            module,
            sessionProvider.get(),
            securityManagerProvider.get(),
            cryptoProvider.get(),
            validatorProvider.get(),
            preferencesProvider.get(),
            flagProvider.get(),
            networkProvider.get(),
            keyValueStoreProvider.get(),
            repositoryProvider.get());

    return out;
  }

  public static SecureServiceFactory create(
      NetworkModule2 module,
      Provider<CookieSettings> sessionProvider,
      Provider<com.renvetro.mobile.framework.security.base.SecurityManager> securityManagerProvider,
      Provider<EventBus> cryptoProvider,
      Provider<LocaleProvider> validatorProvider,
      Provider<StorageSession> preferencesProvider,
      Provider<Boolean> flagProvider,
      Provider<com.renvetro.mobile.framework.network.base.HttpClientProvider> networkProvider,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<CookieHolder> repositoryProvider) {
    return new SecureServiceFactory(
        module,
        sessionProvider,
        securityManagerProvider,
        cryptoProvider,
        validatorProvider,
        preferencesProvider,
        flagProvider,
        networkProvider,
        keyValueStoreProvider,
        repositoryProvider);
  }

  /**
   * The order differs from ConfigServiceFactory and StoreServiceFactory: here crypto and validator
   * come before preferences, and flag and network come before storage and repository.
   */
  public static EventIdInterceptor provideChecked(
      NetworkModule2 instance,
      CookieSettings session,
      com.renvetro.mobile.framework.security.base.SecurityManager securityManager,
      EventBus crypto,
      LocaleProvider validator,
      StorageSession preferences,
      boolean flag,
      com.renvetro.mobile.framework.network.base.HttpClientProvider network,
      IKeyValueStore storage,
      CookieHolder repository) {
    // The inputs are not checked here. Only the interceptor returned by the module is checked
    // against null, with the @Provides message.
    return Preconditions.checkNotNull(
        instance.provideInitRepository(
            session,
            securityManager,
            crypto,
            validator,
            preferences,
            flag,
            network,
            storage,
            repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
