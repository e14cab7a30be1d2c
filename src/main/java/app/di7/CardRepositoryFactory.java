/*
 * Produces a PaymentsApi through AppModule.provideCardRepository from a card service, an
 * ApiService2, a StorageSession and an MfaPresenter. The dependencies stay behind Providers until
 * get(), which resolves all four and hands them to the static method; the module's result then
 * passes a not-null check.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.payments.api.PaymentsApi;

import com.renvetro.mobile.payment.pay.dradelin.data.service.CardService;

import javax.inject.Provider;

public final class CardRepositoryFactory implements d_2<PaymentsApi> {
  private final AppModule module;

  /**
   * Carries the same CardService type that CardServiceFactory in this package builds from
   * Retrofit.
   */
  private final Provider<CardService> cardServiceProvider;

  /**
   * thirdProvider holds ApiService2 and is passed second, while secondProvider holds
   * StorageSession and is passed third; match them by type, not by the ordinal in the name.
   */
  private final Provider<ApiService2> thirdProvider;

  private final Provider<StorageSession> secondProvider;

  private final Provider<MfaPresenter> fourthProvider;

  /**
   * Stores the providers without calling them, so no dependency is created at construction.
   */
  public CardRepositoryFactory(AppModule module, Provider<CardService> cardServiceProvider,
      Provider<ApiService2> thirdProvider, Provider<StorageSession> secondProvider,
      Provider<MfaPresenter> fourthProvider) {
    this.module = module;
    this.cardServiceProvider = cardServiceProvider;
    this.thirdProvider = thirdProvider;
    this.secondProvider = secondProvider;
    this.fourthProvider = fourthProvider;
  }

  public static CardRepositoryFactory create(AppModule module,
      Provider<CardService> cardServiceProvider, Provider<ApiService2> thirdProvider,
      Provider<StorageSession> secondProvider, Provider<MfaPresenter> fourthProvider) {
    return new CardRepositoryFactory(module, cardServiceProvider, thirdProvider, secondProvider, fourthProvider);
  }

  /**
   * Argument order is card service, ApiService2, StorageSession, MfaPresenter, as the module call
   * expects. Each type differs, so the compiler rejects a swap.
   */
  public static PaymentsApi provideCardRepository(AppModule module, CardService cardService,
      ApiService2 session, StorageSession storageSession, MfaPresenter mfaPresenter) {
    return Preconditions.checkNotNull(module.provideCardRepository(cardService, session, storageSession, mfaPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves all four providers on every call, in argument order, and asks the module again each
   * time; nothing is retained between calls.
   */
  @Override
  public PaymentsApi get() {
    return provideCardRepository(module, cardServiceProvider.get(), thirdProvider.get(), secondProvider.get(), fourthProvider.get());
  }
}
