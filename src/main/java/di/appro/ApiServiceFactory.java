/*
 * Supplies an AuthHeaderInterceptor by asking ApproModule.provideSessionRepository for one. On
 * each get(), the factory resolves both providers, a StorageSession from configProvider and a
 * LocaleProvider from clientProvider. It passes both to the module and sends the result through
 * Preconditions.checkNotNull before returning it.
 */
package di.appro;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import locale.LocaleProvider;
import session3.AuthHeaderInterceptor;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<AuthHeaderInterceptor> {
  private final ApproModule module;

  private final Provider<StorageSession> configProvider;

  private final Provider<LocaleProvider> clientProvider;

  public ApiServiceFactory(ApproModule module, Provider<StorageSession> configProvider,
      Provider<LocaleProvider> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  public static ApiServiceFactory create(ApproModule module,
      Provider<StorageSession> configProvider,
      Provider<LocaleProvider> clientProvider) {
    return new ApiServiceFactory(module, configProvider, clientProvider);
  }

  /**
   * The static form lets a caller that already holds both dependencies build the interceptor
   * without creating a factory instance.
   */
  public static AuthHeaderInterceptor provideInstance(ApproModule module, StorageSession session,
      LocaleProvider apiService) {
    return Preconditions.checkNotNull(module.provideSessionRepository(session, apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthHeaderInterceptor get() {
    return provideInstance(module, configProvider.get(), clientProvider.get());
  }
}
