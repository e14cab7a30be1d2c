package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.starter.cardregistration.data.service.CardRegistrationAuthenticationService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Yields a CardRegistrationAuthenticationService built by AppModule.provideCardRegistrationService
 * from a Retrofit instance. The Retrofit is pulled from its Provider on each get(), and the
 * module's return value is sent through a not-null check.
 */
public final class CardRegistrationAuthenticationServiceFactory implements d_2<CardRegistrationAuthenticationService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CardRegistrationAuthenticationServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CardRegistrationAuthenticationServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CardRegistrationAuthenticationServiceFactory(module, retrofitProvider);
  }

  /**
   * The method name differs from the module method it calls, provideCardRegistrationService;
   * search by the module name when tracing this binding.
   */
  public static CardRegistrationAuthenticationService provideCardRegistrationAuthenticationService(
      AppModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideCardRegistrationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CardRegistrationAuthenticationService get() {
    // Resolves Retrofit at call time, so each get() asks the module again; this class holds no
    // cached service.
    return provideCardRegistrationAuthenticationService(module, retrofitProvider.get());
  }
}
