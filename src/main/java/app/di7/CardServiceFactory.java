package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.payment.pay.dradelin.data.service.CardService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Yields a CardService from AppModule.provideCardService, given a Retrofit fetched from its
 * Provider each time get() runs. The module's return value passes a not-null check before it
 * reaches the caller.
 */
public final class CardServiceFactory implements d_2<CardService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CardServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CardServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new CardServiceFactory(module, retrofitProvider);
  }

  /**
   * Callable directly with a resolved Retrofit; get() is just this call with the provider's
   * current value.
   */
  public static CardService provideCardService(AppModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideCardService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CardService get() {
    return provideCardService(module, retrofitProvider.get());
  }
}
