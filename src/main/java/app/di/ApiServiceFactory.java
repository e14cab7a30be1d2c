/*
 * Supplies the odyssey4 auth ApiService by handing a Retrofit from retrofitProvider to the
 * module's provideApiService. The static provideApiService lets a caller that already holds a
 * Retrofit skip the provider.
 */
package app.di;

import com.renvetro.mobile.pt3.odyssey4.auth.service.ApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;
import app.di8.Factory;

import static app.di8.Preconditions.checkNotNull;

public final class ApiServiceFactory implements Factory<ApiService> {
  private final AppServicesModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(AppServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(AppServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(AppServicesModule module, Retrofit retrofit) {
    return checkNotNull(module.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiService get() {
    // A Retrofit is requested on each call and no ApiService is kept in this class, so whether
    // instances are reused depends only on the provider and the module.
    return provideApiService(module, retrofitProvider.get());
  }
}
