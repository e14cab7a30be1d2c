/*
 * Yields an FPSService by giving AppModule.provideFpsService a Retrofit obtained from the injected
 * provider. Every get() call re-reads the provider and re-invokes the module, with no caching
 * here. create() and the static provideFPSService offer the same construction, one for callers
 * holding a provider and one for callers holding a ready Retrofit.
 */
package app.di7;

import com.renvetro.mobile.payment.scanpay.fps.data.service.FPSService;

import app.di8.d_2;
import app.di8.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class FPSServiceFactory  implements d_2<FPSService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FPSServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FPSService get() {
    return provideFPSService(module, retrofitProvider.get());
  }

  public static FPSServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new FPSServiceFactory(module, retrofitProvider);
  }

  public static FPSService provideFPSService(AppModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideFpsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
