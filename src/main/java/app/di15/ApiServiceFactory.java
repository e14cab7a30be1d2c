/*
 * Builds a ClientDetailsInterceptor. get() pulls seven values from its providers and passes them
 * with the NetworkModule2 instance to the static provideShiftInterceptor. That method forwards
 * them, in the same order, to the module method of the same name and checks the result with
 * Preconditions.checkNotNull. No state is held besides the module and the providers.
 */
package app.di15;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Provider;

import app.auth.interceptor.ClientDetailsInterceptor;
import app.bridge.StorageSession;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import app.di8.Factory;
import app.di8.Preconditions;
import locale.LocaleProvider;

public final class ApiServiceFactory implements Factory<ClientDetailsInterceptor> {
  private final NetworkModule2 module;

  /**
   * Each field's type, not its name, tells what it yields: tokenProvider gives CookieSettings,
   * configProvider a LocaleProvider, keyProvider a StorageSession and cacheProvider a
   * CookieHolder. Check the type before rewiring one of them.
   */
  private final Provider<CookieSettings> tokenProvider;

  private final Provider<SecurityManager> securityManager;

  private final Provider<LocaleProvider> configProvider;

  private final Provider<String> baseUrl;

  private final Provider<StorageSession> keyProvider;

  private final Provider<IKeyValueStore> keyValueStore;

  private final Provider<CookieHolder> cacheProvider;

  public ApiServiceFactory(NetworkModule2 module, Provider<CookieSettings> tokenProvider,
      Provider<SecurityManager> securityManager, Provider<LocaleProvider> configProvider,
      Provider<String> baseUrl, Provider<StorageSession> keyProvider,
      Provider<IKeyValueStore> keyValueStore, Provider<CookieHolder> cacheProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
    this.securityManager = securityManager;
    this.configProvider = configProvider;
    this.baseUrl = baseUrl;
    this.keyProvider = keyProvider;
    this.keyValueStore = keyValueStore;
    this.cacheProvider = cacheProvider;
  }

  public static ApiServiceFactory create(NetworkModule2 module,
      Provider<CookieSettings> tokenProvider, Provider<SecurityManager> securityManager,
      Provider<LocaleProvider> configProvider, Provider<String> baseUrl,
      Provider<StorageSession> keyProvider, Provider<IKeyValueStore> keyValueStore,
      Provider<CookieHolder> cacheProvider) {
    return new ApiServiceFactory(module, tokenProvider, securityManager, configProvider, baseUrl, keyProvider, keyValueStore, cacheProvider);
  }

  public static ClientDetailsInterceptor provideShiftInterceptor(NetworkModule2 instance,
      CookieSettings tokenProvider, SecurityManager securityManager,
      LocaleProvider configProvider, String baseUrl, StorageSession keyProvider, IKeyValueStore keyValueStore, CookieHolder cacheProvider) {
    // The seven values reach the module positionally. Any change to the parameter list has to be
    // mirrored in get() and in the module method's signature.
    return Preconditions.checkNotNull(instance.provideShiftInterceptor(tokenProvider, securityManager, configProvider,
        baseUrl,keyProvider, keyValueStore, cacheProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ClientDetailsInterceptor get() {
    // If any provider throws, the module is never called, and providers after it in the argument
    // list are not queried.
    return provideShiftInterceptor(module, tokenProvider.get(), securityManager.get(),
        configProvider.get(), baseUrl.get(), keyProvider.get(), keyValueStore.get(), cacheProvider.get());
  }
}
