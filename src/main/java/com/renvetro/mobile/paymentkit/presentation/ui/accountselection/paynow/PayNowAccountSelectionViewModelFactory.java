/*
 * Creates PayNow account selection view models on demand. The get method reads the dispatcher and
 * PayNow use case providers, builds the view model from them, then hands a storage session from
 * the third provider to the new instance. The static create method and the constructor only keep
 * the three providers.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.Factory;

import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.PayNowAccountSelectionUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PayNowAccountSelectionViewModelFactory implements Factory<PKPayNowAccountSelectionViewModel> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<PayNowAccountSelectionUseCase> useCase;

  private final Provider<StorageSession> viewModelInjector;

  public PayNowAccountSelectionViewModelFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<PayNowAccountSelectionUseCase> useCase, Provider<StorageSession> viewModelInjector) {
    this.dispatcher = dispatcher;
    this.useCase = useCase;
    this.viewModelInjector = viewModelInjector;
  }

  public static PayNowAccountSelectionViewModelFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<PayNowAccountSelectionUseCase> useCase, Provider<StorageSession> viewModelInjector) {
    return new PayNowAccountSelectionViewModelFactory(dispatcher, useCase, viewModelInjector);
  }

  @Override
  public PKPayNowAccountSelectionViewModel get() {
    PKPayNowAccountSelectionViewModel instance = new PKPayNowAccountSelectionViewModel(dispatcher.get(), useCase.get());
    // The providers are read left to right: dispatcher, use case, then session. The session is
    // injected only after the constructor returns, so the view model cannot use it during
    // construction.
    ViewModelInjector.injectStorageSession(instance, viewModelInjector.get());
    return instance;
  }
}
