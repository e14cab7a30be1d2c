/*
 * Produces PayNow amount entry view models. The get method reads six providers: a dispatcher, the
 * amount entry use case, a daily transfer limit use case, a preprocessor, a pre-process use case
 * and a tag builder. It builds the view model from them in that order and finally injects a
 * storage session from a seventh provider. The constructor and create only store the providers, so
 * no dependency is resolved until get is called.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di.factory.PayNowPreProcessor;

import app.di8.Factory;

import app.tagging.ScanPayTagBuilder;

import com.renvetro.mobile.paymentkit.domain.usecase.amountentry.PayNowAmountEntryUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.DailyTransferLimitUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.PreProcessUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PayNowAmountEntryViewModelFactory implements Factory<PKPayNowAmountEntryViewModel> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<PayNowAmountEntryUseCase> useCase;

  private final Provider<DailyTransferLimitUseCase> limitUseCase;

  /**
   * validator is typed as a provider of the PayNow preprocessor and becomes the fourth view model
   * argument.
   */
  private final Provider<PayNowPreProcessor> validator;

  private final Provider<PreProcessUseCase> feeUseCase;

  private final Provider<ScanPayTagBuilder> formatter;

  private final Provider<StorageSession> viewModelInjector;

  public PayNowAmountEntryViewModelFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<PayNowAmountEntryUseCase> useCase, Provider<DailyTransferLimitUseCase> limitUseCase,
      Provider<PayNowPreProcessor> validator, Provider<PreProcessUseCase> feeUseCase,
      Provider<ScanPayTagBuilder> formatter, Provider<StorageSession> viewModelInjector) {
    this.dispatcher = dispatcher;
    this.useCase = useCase;
    this.limitUseCase = limitUseCase;
    this.validator = validator;
    this.feeUseCase = feeUseCase;
    this.formatter = formatter;
    this.viewModelInjector = viewModelInjector;
  }

  public static PayNowAmountEntryViewModelFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<PayNowAmountEntryUseCase> useCase, Provider<DailyTransferLimitUseCase> limitUseCase,
      Provider<PayNowPreProcessor> validator, Provider<PreProcessUseCase> feeUseCase,
      Provider<ScanPayTagBuilder> formatter, Provider<StorageSession> viewModelInjector) {
    return new PayNowAmountEntryViewModelFactory(dispatcher, useCase, limitUseCase, validator, feeUseCase, formatter, viewModelInjector);
  }

  @Override
  public PKPayNowAmountEntryViewModel get() {
    // Each get call resolves every provider again and constructs a fresh view model, since nothing
    // is cached here.
    PKPayNowAmountEntryViewModel instance = new PKPayNowAmountEntryViewModel(dispatcher.get(), useCase.get(), limitUseCase.get(), validator.get(), feeUseCase.get(), formatter.get());
    // This is injected after construction, so the storage session is not available inside the view
    // model constructor.
    ViewModelInjector.injectStorageSession(instance, viewModelInjector.get());
    return instance;
  }
}
