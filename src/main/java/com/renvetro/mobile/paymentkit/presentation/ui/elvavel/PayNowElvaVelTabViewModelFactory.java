/*
 * Builds PKPayNowElvaVelTabViewModel instances from three providers. The dispatcher and
 * PayNowElvaVelTabUseCase are constructor arguments. The StorageSession from the injector provider
 * is then handed to ViewModelInjector.inject on the built object, and that same object is
 * returned. create is a static shortcut for the constructor with identical arguments.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel;

import app.bridge.StorageSession;

import com.renvetro.mobile.paymentkit.domain.usecase.scanqr.PayNowElvaVelTabUseCase;

import app.di8.d_2;

import app.session.ViewModelInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Every get() call constructs a new PKPayNowElvaVelTabViewModel and calls get() on each
 * provider again.
 */
@SuppressWarnings("unused")
public final class PayNowElvaVelTabViewModelFactory implements d_2<PKPayNowElvaVelTabViewModel> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<PayNowElvaVelTabUseCase> payNowElvaVelTabUseCase;

  /**
   * Supplies a StorageSession, not a view model. It is read only in get(), after construction.
   */
  private final Provider<StorageSession> injector;

  public PayNowElvaVelTabViewModelFactory(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<PayNowElvaVelTabUseCase> payNowElvaVelTabUseCase,
      Provider<StorageSession> injector
  ) {
    // Providers are stored without checks; a null one shows up only as a NullPointerException when
    // get() dereferences it.
    this.dispatcher = dispatcher;
    this.payNowElvaVelTabUseCase = payNowElvaVelTabUseCase;
    this.injector = injector;
  }

  public static PayNowElvaVelTabViewModelFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<PayNowElvaVelTabUseCase> payNowElvaVelTabUseCase,
      Provider<StorageSession> injector
  ) {
    return new PayNowElvaVelTabViewModelFactory(dispatcher, payNowElvaVelTabUseCase, injector);
  }

  @Override
  public PKPayNowElvaVelTabViewModel get() {
    PKPayNowElvaVelTabViewModel result = new PKPayNowElvaVelTabViewModel(
        dispatcher.get(), payNowElvaVelTabUseCase.get());
    // This step follows construction, so anything inject applies is absent while the view model's
    // constructor is running.
    ViewModelInjector.inject(result, injector.get());
    return result;
  }
}
