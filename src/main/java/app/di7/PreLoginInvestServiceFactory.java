/*
 * Yields a PreLoginInvestService from AppModule.providePreLoginInvestService, given a Retrofit
 * pulled from its Provider on each get(). The returned value passes a not-null check, and no
 * service instance is kept by this factory.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.starter.dormevik.data.service.PreLoginInvestService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PreLoginInvestServiceFactory implements d_2<PreLoginInvestService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PreLoginInvestServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static PreLoginInvestServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PreLoginInvestServiceFactory(module, retrofitProvider);
  }

  /**
   * Static, so it can be used with an already-resolved Retrofit; get() is this call fed with the
   * provider's current value.
   */
  public static PreLoginInvestService providePreLoginInvestService(AppModule module,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(module.providePreLoginInvestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PreLoginInvestService get() {
    return providePreLoginInvestService(module, retrofitProvider.get());
  }
}
