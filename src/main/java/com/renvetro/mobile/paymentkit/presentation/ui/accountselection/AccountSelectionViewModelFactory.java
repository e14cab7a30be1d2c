/*
 * Builds an account selection view model for the dependency injection framework. Each get call
 * pulls a coroutine dispatcher and a use case from their providers and passes them to the view
 * model constructor. It then sets a storage session on the new instance before returning it. The
 * providers are stored once at construction and only read afterwards.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di8.Factory;

import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelectionUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountSelectionViewModelFactory implements Factory<PKAccountSelectionViewModel> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<AccountSelectionUseCase> useCase;

  private final Provider<StorageSession> viewModelInjector;

  public AccountSelectionViewModelFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<AccountSelectionUseCase> useCase, Provider<StorageSession> viewModelInjector) {
    this.dispatcher = dispatcher;
    this.useCase = useCase;
    this.viewModelInjector = viewModelInjector;
  }

  public static AccountSelectionViewModelFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<AccountSelectionUseCase> useCase, Provider<StorageSession> viewModelInjector) {
    return new AccountSelectionViewModelFactory(dispatcher, useCase, viewModelInjector);
  }

  @Override
  public PKAccountSelectionViewModel get() {
    PKAccountSelectionViewModel instance = new PKAccountSelectionViewModel(dispatcher.get(), useCase.get());
    // This runs after construction because the session is set on an existing instance rather than
    // passed to the constructor.
    ViewModelInjector.injectStorageSession(instance, viewModelInjector.get());
    return instance;
  }
}
