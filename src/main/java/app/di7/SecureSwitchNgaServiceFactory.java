package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.odyssey.security_switch.service.SecureSwitchNgaService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a SecureSwitchNgaService via AppModule.provideSecureSwitchNgaService, giving it a
 * Retrofit obtained from its Provider on each get(). The module's return value passes a not-null
 * check, and no instance is cached between calls.
 */
public final class SecureSwitchNgaServiceFactory implements d_2<SecureSwitchNgaService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SecureSwitchNgaServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SecureSwitchNgaServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SecureSwitchNgaServiceFactory(module, retrofitProvider);
  }

  /**
   * Static twin of get() for callers that already have a Retrofit; both paths run the same
   * not-null check.
   */
  public static SecureSwitchNgaService provideSecureSwitchNgaService(AppModule module,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideSecureSwitchNgaService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SecureSwitchNgaService get() {
    return provideSecureSwitchNgaService(module, retrofitProvider.get());
  }
}
