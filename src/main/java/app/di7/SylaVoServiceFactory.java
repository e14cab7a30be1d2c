/*
 * get() resolves the Retrofit provider on each call and forwards it to the static provide method.
 * The module method called there is sylaVoService, without the provide prefix that every other
 * module call in this package uses. The result passes through checkNotNull. SylaVoUseCaseFactory
 * takes the same SylaVoService type.
 */
package app.di7;

import com.renvetro.mobile.payment.sylaVo.data.service.SylaVoService;

import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Supplies SylaVoService, which the module builds from a Retrofit instance.
 */
public final class SylaVoServiceFactory implements Factory<SylaVoService> {
  private final AppModule module;

  /**
   * Queried inside get(), never in the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public SylaVoServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SylaVoServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SylaVoServiceFactory(module, retrofitProvider);
  }

  public static SylaVoService provideSylaVoService(AppModule module, Retrofit retrofit) {
    return checkNotNull(module.sylaVoService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SylaVoService get() {
    return provideSylaVoService(module, retrofitProvider.get());
  }
}
