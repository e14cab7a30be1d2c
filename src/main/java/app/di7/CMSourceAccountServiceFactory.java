/*
 * Builds a CMSourceAccountService by handing a Retrofit instance to
 * AppModule.provideCmSourceAccountService. The Retrofit comes from an injected Provider that is
 * queried on each get(), and the module's result passes a not-null check before it is returned.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.payment.transfer.tboa.data.service.CMSourceAccountService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CMSourceAccountServiceFactory implements d_2<CMSourceAccountService> {
  private final AppModule module;

  /**
   * Kept as a Provider so Retrofit is obtained only when get() runs, not when the factory is
   * constructed.
   */
  private final Provider<Retrofit> retrofitProvider;

  public CMSourceAccountServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CMSourceAccountServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CMSourceAccountServiceFactory(module, retrofitProvider);
  }

  public static CMSourceAccountService provideCMSourceAccountService(AppModule module,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideCmSourceAccountService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CMSourceAccountService get() {
    return provideCMSourceAccountService(module, retrofitProvider.get());
  }
}
