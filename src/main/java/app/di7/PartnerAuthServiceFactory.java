/*
 * Supplies a PartnerAuthService by resolving a Retrofit instance from its provider on every get()
 * call and passing it to AppModule.providePartnerAuthService. The static providePartnerAuthService
 * holds the delegation and the non-null check, so callers holding a Retrofit can skip the factory.
 * No instance is cached between calls.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;

import app.di8.Factory;
import app.di8.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class PartnerAuthServiceFactory implements Factory<PartnerAuthService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PartnerAuthServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PartnerAuthService get() {
    return providePartnerAuthService(module, retrofitProvider.get());
  }

  public static PartnerAuthServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PartnerAuthServiceFactory(module, retrofitProvider);
  }

  public static PartnerAuthService providePartnerAuthService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providePartnerAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
