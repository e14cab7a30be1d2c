/*
 * get() asks the Retrofit provider for a value on every call and forwards it to the static provide
 * method, which returns module.provideLorviLinService's result after checkNotNull. Nothing is
 * cached here. LorviLinRepositoryFactory takes the same LorviLinService type as the third argument
 * to provideLorviLinRepository.
 */
package app.di7;

import com.renvetro.mobile.payment.lorvilin.data.service.LorviLinService;

import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Supplies LorviLinService, which the module builds from a Retrofit instance.
 */
public final class LorviLinServiceFactory implements Factory<LorviLinService> {
  private final AppModule module;

  /**
   * Resolved inside get(), not in the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LorviLinServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static LorviLinServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LorviLinServiceFactory(module, retrofitProvider);
  }

  public static LorviLinService provideLorviLinService(AppModule module, Retrofit retrofit) {
    return checkNotNull(module.provideLorviLinService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LorviLinService get() {
    return provideLorviLinService(module, retrofitProvider.get());
  }
}
