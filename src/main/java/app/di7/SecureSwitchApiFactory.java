package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.odyssey.security_switch.service.SecureSwitchAPI;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Produces a SecureSwitchAPI from AppModule.provideSecureSwitchApi and a Retrofit instance that is
 * read from its Provider each time get() runs. The result passes a not-null check, and the module
 * is consulted anew on every call.
 */
public final class SecureSwitchApiFactory implements d_2<SecureSwitchAPI> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SecureSwitchApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SecureSwitchApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SecureSwitchApiFactory(module, retrofitProvider);
  }

  /**
   * Takes a resolved Retrofit so it can be used without a factory; get() delegates here.
   */
  public static SecureSwitchAPI provideSecureSwitchApi(AppModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideSecureSwitchApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SecureSwitchAPI get() {
    return provideSecureSwitchApi(module, retrofitProvider.get());
  }
}
