/*
 * Supplies an OpenApiMFAService by resolving a Retrofit instance from its provider on every get()
 * call and passing it to AppModule.provideOpenApiMFAService. The static provideOpenApiMfaService
 * holds the delegation and the non-null check, so callers that already hold a Retrofit can use it
 * without a factory. No result is cached between calls.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.authentication.data.service.OpenApiMFAService;

import app.di8.Factory;
import app.di8.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class OpenApiMfaServiceFactory implements Factory<OpenApiMFAService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OpenApiMfaServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OpenApiMFAService get() {
    return provideOpenApiMfaService(module, retrofitProvider.get());
  }

  public static OpenApiMfaServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new OpenApiMfaServiceFactory(module, retrofitProvider);
  }

  public static OpenApiMFAService provideOpenApiMfaService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideOpenApiMFAService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
