/*
 * Supplies a CMCrbService made by AppModule.provideCmCrbService from a Retrofit instance. The
 * Retrofit is fetched from its Provider on every get(), and the result passes a not-null check.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.payment.transfer.crb_adhoc.data.service.CMCrbService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CrbServiceFactory implements d_2<CMCrbService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CrbServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CrbServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new CrbServiceFactory(module, retrofitProvider);
  }

  /**
   * The module method is provideCmCrbService, not provideCrbService; search by that name when
   * tracing the binding.
   */
  public static CMCrbService provideCrbService(AppModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideCmCrbService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CMCrbService get() {
    return provideCrbService(module, retrofitProvider.get());
  }
}
