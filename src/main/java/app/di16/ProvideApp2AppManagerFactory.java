/*
 * Builds an App2AppTokenSource from four dependencies supplied through providers. The constructor
 * and create only store the module and providers, and nothing is resolved until get(). get() calls
 * each provider once, in the order service, client, config, token store, and passes the values to
 * the static provideApp2AppManager. That method delegates to the module and rejects a null result
 * through Preconditions.checkNotNull.
 */
package app.di16;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app2app.auth.App2AppTokenSource;
import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.app2app.network.service.App2AppService;

import javax.inject.Provider;

public final class ProvideApp2AppManagerFactory implements d_2<App2AppTokenSource> {
  private final App2AppModule module;

  private final Provider<App2AppService> app2AppServiceProvider;

  private final Provider<ApiService2> clientProvider;

  private final Provider<StorageSession> configProvider;

  /**
   * Supplies the locale.LocaleProvider that is passed on as the tokenStore argument.
   */
  private final Provider<locale.LocaleProvider> tokenStoreProvider;

  /**
   * The providers are only stored here and none is called yet, so a provider that cannot produce
   * its value fails only later, inside get().
   */
  public ProvideApp2AppManagerFactory(App2AppModule module,
      Provider<App2AppService> app2AppServiceProvider, Provider<ApiService2> clientProvider,
      Provider<StorageSession> configProvider,
      Provider<locale.LocaleProvider> tokenStoreProvider) {
    this.module = module;
    this.app2AppServiceProvider = app2AppServiceProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static ProvideApp2AppManagerFactory create(App2AppModule module,
      Provider<App2AppService> app2AppServiceProvider, Provider<ApiService2> clientProvider,
      Provider<StorageSession> configProvider,
      Provider<locale.LocaleProvider> tokenStoreProvider) {
    return new ProvideApp2AppManagerFactory(module, app2AppServiceProvider, clientProvider, configProvider, tokenStoreProvider);
  }

  public static App2AppTokenSource provideApp2AppManager(App2AppModule instance,
      App2AppService app2AppService, ApiService2 client, StorageSession config,
      locale.LocaleProvider tokenStore) {
    // The module method called is provideSessionRepository. Its result goes through Preconditions.checkNotNull with the
    // non-null @Provides message.
    return Preconditions.checkNotNull(instance.provideSessionRepository(app2AppService, client, config, tokenStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public App2AppTokenSource get() {
    // The factory holds no built instance. Each call builds from what the providers return at that
    // moment, so whether two calls share a token source depends on the providers and the module.
    return provideApp2AppManager(module, app2AppServiceProvider.get(), clientProvider.get(), configProvider.get(), tokenStoreProvider.get());
  }
}
