/*
 * Creates SIP amount entry view models. The constructor stores four providers, and get resolves
 * the dispatcher, use case and tag builder, constructs the view model with them, then sets a
 * storage session from the fourth provider. Unlike the FPS and PayNow amount entry factories, it
 * passes no preprocessor or pre-process use case.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.Factory;

import app.tagging.ScanPayTagBuilder;

import com.renvetro.mobile.paymentkit.domain.usecase.amountentry.SIPAmountEntryUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SIPAmountEntryViewModelFactory implements Factory<PKSIPAmountEntryViewModel> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<SIPAmountEntryUseCase> useCase;

  /**
   * formatter holds the tag builder provider, which is passed as the third view model argument.
   */
  private final Provider<ScanPayTagBuilder> formatter;

  private final Provider<StorageSession> viewModelInjector;

  public SIPAmountEntryViewModelFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<SIPAmountEntryUseCase> useCase, Provider<ScanPayTagBuilder> formatter,
      Provider<StorageSession> viewModelInjector) {
    this.dispatcher = dispatcher;
    this.useCase = useCase;
    this.formatter = formatter;
    this.viewModelInjector = viewModelInjector;
  }

  public static SIPAmountEntryViewModelFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<SIPAmountEntryUseCase> useCase, Provider<ScanPayTagBuilder> formatter,
      Provider<StorageSession> viewModelInjector) {
    return new SIPAmountEntryViewModelFactory(dispatcher, useCase, formatter, viewModelInjector);
  }

  @Override
  public PKSIPAmountEntryViewModel get() {
    PKSIPAmountEntryViewModel instance = new PKSIPAmountEntryViewModel(dispatcher.get(), useCase.get(), formatter.get());
    // This runs after construction, so the view model cannot rely on the session in its
    // constructor.
    ViewModelInjector.injectStorageSession(instance, viewModelInjector.get());
    return instance;
  }
}
