/*
 * Supplies SIP account selection view models. The constructor keeps three providers, and each call
 * to get builds a view model from the current dispatcher and SIP use case, then injects a storage
 * session into it. Nothing is cached, so each get call constructs a new view model.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection.sip;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.Factory;

import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.SIPAccountSelectionUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SIPAccountSelectionViewModelFactory implements Factory<PKSIPAccountSelectionViewModel> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<SIPAccountSelectionUseCase> useCase;

  private final Provider<StorageSession> viewModelInjector;

  public SIPAccountSelectionViewModelFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<SIPAccountSelectionUseCase> useCase, Provider<StorageSession> viewModelInjector) {
    this.dispatcher = dispatcher;
    this.useCase = useCase;
    this.viewModelInjector = viewModelInjector;
  }

  public static SIPAccountSelectionViewModelFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<SIPAccountSelectionUseCase> useCase, Provider<StorageSession> viewModelInjector) {
    return new SIPAccountSelectionViewModelFactory(dispatcher, useCase, viewModelInjector);
  }

  @Override
  public PKSIPAccountSelectionViewModel get() {
    PKSIPAccountSelectionViewModel instance = new PKSIPAccountSelectionViewModel(dispatcher.get(), useCase.get());
    // The session is set after construction, so it is absent while the view model constructor
    // runs.
    ViewModelInjector.injectStorageSession(instance, viewModelInjector.get());
    return instance;
  }
}
