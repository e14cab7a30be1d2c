/*
 * Factory for the SessionService that keeps a SessionModule instance and a Retrofit provider; each
 * get() resolves Retrofit and asks the module to create the service, while the static
 * provideSessionService lets callers pass both directly. A null result is rejected by
 * Preconditions.checkNotNull.
 */
package app.session.di;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.session.service.SessionService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SessionServiceFactory implements Factory<SessionService> {
  /**
   * Required because provideSessionService is an instance method of the module rather than a
   * static one.
   */
  private final SessionModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SessionServiceFactory(SessionModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SessionService get() {
    return provideSessionService(module, retrofitProvider.get());
  }

  public static SessionServiceFactory create(SessionModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SessionServiceFactory(module, retrofitProvider);
  }

  public static SessionService provideSessionService(SessionModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSessionService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
