/*
 * Produces an HrtSettings by passing an AuthService, taken from its provider on each get() call,
 * to AppModule.provideAuthBinding; a null result is turned into a NullPointerException.
 */
package app.di7;

import auth.api.AuthService;

import javax.inject.Provider;

import settings.HrtSettings;

public final class SecureSessionFactory implements bo.d_2<HrtSettings> {
  private final AppModule module;

  /**
   * Resolved only inside get(), so no AuthService is built when this factory is created.
   */
  private final Provider<AuthService> apiProvider;

  public SecureSessionFactory(AppModule module, Provider<AuthService> api) {
    this.module = module;
    this.apiProvider = api;
  }

  public static SecureSessionFactory create(AppModule module, Provider<AuthService> api) {
    return new SecureSessionFactory(module, api);
  }

  public static HrtSettings provideSecureSession(AppModule instance, AuthService api) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAuthBinding(api), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HrtSettings get() {
    return provideSecureSession(module, apiProvider.get());
  }
}
