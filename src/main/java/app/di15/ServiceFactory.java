/*
 * Supplies an AuthCookieInterceptor by calling NetworkModule2.provideOpenApiInterceptor with a
 * ValueHolder, a base URL string, a StorageSession and a LocaleProvider. get() fetches the four
 * values in that order and routes them through provideChecked. CertHttpClientFactory in this
 * package takes a provider of the same interceptor type.
 */
package app.di15;

import app.auth.interceptor.AuthCookieInterceptor;
import app.bridge.StorageSession;
import app.cookie2.ValueHolder;
import dagger.internal.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import locale.LocaleProvider;

public final class ServiceFactory implements Factory<AuthCookieInterceptor> {
  private final NetworkModule2 module;

  /**
   * Yields the ValueHolder that is passed first; provideChecked names that parameter apiInterface.
   */
  private final Provider<ValueHolder> dataSourceProvider;

  /**
   * Supplies a plain String binding. The Retrofit factories in this package also take a
   * Provider<String> for their URL.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<StorageSession> preferencesProvider;

  private final Provider<LocaleProvider> validatorProvider;

  public ServiceFactory(
      NetworkModule2 module,
      Provider<ValueHolder> dataSourceProvider,
      Provider<String> baseUrlProvider,
      Provider<StorageSession> preferencesProvider,
      Provider<LocaleProvider> validatorProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.preferencesProvider = preferencesProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public AuthCookieInterceptor get() {
    // Each get() re-queries every provider and calls the module, so the class holds no interceptor
    // between calls.
    AuthCookieInterceptor out =
        provideChecked(
            module,
            dataSourceProvider.get(),
            baseUrlProvider.get(),
            preferencesProvider.get(),
            validatorProvider.get());

    return out;
  }

  public static ServiceFactory create(
      NetworkModule2 module,
      Provider<ValueHolder> dataSourceProvider,
      Provider<String> baseUrlProvider,
      Provider<StorageSession> preferencesProvider,
      Provider<LocaleProvider> validatorProvider) {
    return new ServiceFactory(
        module, dataSourceProvider, baseUrlProvider, preferencesProvider, validatorProvider);
  }

  public static AuthCookieInterceptor provideChecked(
      NetworkModule2 instance,
      ValueHolder apiInterface,
      String baseUrl,
      StorageSession preferences,
      LocaleProvider validator) {
    return Preconditions.checkNotNull(
        instance.provideOpenApiInterceptor(apiInterface, baseUrl, preferences, validator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
