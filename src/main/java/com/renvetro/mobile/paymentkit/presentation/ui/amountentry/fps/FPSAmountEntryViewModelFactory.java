/*
 * Builds FPS amount entry view models from six providers. The get method pulls a dispatcher, the
 * amount entry use case, a preprocessor, a pre-process use case and a tag builder, and passes all
 * five to the view model constructor in that order. It then injects a storage session into the
 * result. The static create method forwards its arguments unchanged to the constructor, so callers
 * must pass the providers in the constructor's parameter order.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import app.di.factory.LorviLinPreprocessor;

import app.di8.Factory;

import app.tagging.ScanPayTagBuilder;

import com.renvetro.mobile.paymentkit.domain.usecase.amountentry.FPSAmountEntryUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.PreProcessUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FPSAmountEntryViewModelFactory implements Factory<PKFPSAmountEntryViewModel> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<FPSAmountEntryUseCase> useCase;

  /**
   * savedState holds a provider of the preprocessor, which becomes the third view model argument.
   */
  private final Provider<LorviLinPreprocessor> savedState;

  private final Provider<PreProcessUseCase> feeUseCase;

  private final Provider<ScanPayTagBuilder> formatter;

  private final Provider<StorageSession> viewModelInjector;

  public FPSAmountEntryViewModelFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<FPSAmountEntryUseCase> useCase, Provider<LorviLinPreprocessor> savedState,
      Provider<PreProcessUseCase> feeUseCase, Provider<ScanPayTagBuilder> formatter,
      Provider<StorageSession> viewModelInjector) {
    this.dispatcher = dispatcher;
    this.useCase = useCase;
    this.savedState = savedState;
    this.feeUseCase = feeUseCase;
    this.formatter = formatter;
    this.viewModelInjector = viewModelInjector;
  }

  public static FPSAmountEntryViewModelFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<FPSAmountEntryUseCase> useCase, Provider<LorviLinPreprocessor> savedState,
      Provider<PreProcessUseCase> feeUseCase, Provider<ScanPayTagBuilder> formatter,
      Provider<StorageSession> viewModelInjector) {
    return new FPSAmountEntryViewModelFactory(dispatcher, useCase, savedState, feeUseCase, formatter, viewModelInjector);
  }

  @Override
  public PKFPSAmountEntryViewModel get() {
    PKFPSAmountEntryViewModel instance = new PKFPSAmountEntryViewModel(dispatcher.get(), useCase.get(), savedState.get(), feeUseCase.get(), formatter.get());
    // Session injection follows construction, so the view model constructor runs without it.
    ViewModelInjector.injectStorageSession(instance, viewModelInjector.get());
    return instance;
  }
}
