/*
 * Builds PKROPSelectionViewModel instances from four providers. The dispatcher,
 * ROPSelectionUseCase and ContentHelper are unwrapped and passed to the constructor in that order.
 * The StorageSession from injector is then applied through ViewModelInjector.inject, and the same
 * object is returned. create and the constructor produce equivalent factories.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.ropselection;

import app.session.ViewModelInjector;

import app.bridge.StorageSession;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.domain.ropselection.ROPSelectionUseCase;

import app.di8.d_2;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings("unused")
public final class ROPSelectionViewModelFactory implements d_2<PKROPSelectionViewModel> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<ROPSelectionUseCase> ropSelectionUseCase;

  private final Provider<ContentHelper> contentHelper;

  /**
   * Supplies a StorageSession that is used only after the view model is constructed.
   */
  private final Provider<StorageSession> injector;

  public ROPSelectionViewModelFactory(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<ROPSelectionUseCase> ropSelectionUseCase,
      Provider<ContentHelper> contentHelper,
      Provider<StorageSession> injector
  ) {
    // No checks are made here; a null provider fails later, as a NullPointerException inside
    // get().
    this.dispatcher = dispatcher;
    this.ropSelectionUseCase = ropSelectionUseCase;
    this.contentHelper = contentHelper;
    this.injector = injector;
  }

  public static ROPSelectionViewModelFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<ROPSelectionUseCase> ropSelectionUseCase,
      Provider<ContentHelper> contentHelper,
      Provider<StorageSession> injector
  ) {
    return new ROPSelectionViewModelFactory(dispatcher, ropSelectionUseCase,contentHelper, injector);
  }

  @Override
  public PKROPSelectionViewModel get() {
    // Each call builds a new view model and asks the three constructor providers for their values
    // again.
    PKROPSelectionViewModel result = new PKROPSelectionViewModel(
        dispatcher.get(), ropSelectionUseCase.get(),contentHelper.get());
    // Runs after the constructor returns, so the view model's constructor cannot depend on
    // anything this call does.
    ViewModelInjector.inject(result, injector.get());
    return result;
  }
}
