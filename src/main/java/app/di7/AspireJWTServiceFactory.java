/*
 * Builds an AspireJWTService by passing a Retrofit from its provider to
 * AppModule.provideIAspireJwtService. get() fetches a fresh Retrofit from the provider on every
 * call and keeps no cached result. create() builds the factory, and the static provide method runs
 * only the module call with a Retrofit already in hand.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.rewards.aspire.data.service.AspireJWTService;

import app.di8.d_2;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class AspireJWTServiceFactory implements d_2<AspireJWTService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AspireJWTServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AspireJWTService get() {
    return provideAspireJWTService(module, retrofitProvider.get());
  }

  public static AspireJWTServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AspireJWTServiceFactory(module, retrofitProvider);
  }

  public static AspireJWTService provideAspireJWTService(AppModule instance,
      Retrofit retrofit) {
    // The module's return value is passed through Preconditions.checkNotNull with a message that a
    // non-@Nullable @Provides method must not return null, and the value that call returns is the
    // result.
    return Preconditions.checkNotNull(instance.provideIAspireJwtService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
