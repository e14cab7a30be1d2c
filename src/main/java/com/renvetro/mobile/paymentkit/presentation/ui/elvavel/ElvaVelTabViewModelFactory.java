/*
 * Builds PKElvaVelTabViewModel instances from three providers. The dispatcher and tab use case go
 * to the constructor. The StorageSession provider's value is then passed to
 * ViewModelInjector.inject on the finished object before it is returned. The static create method
 * and the public constructor give equivalent factories.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel;

import app.bridge.StorageSession;

import com.renvetro.mobile.paymentkit.domain.usecase.scanqr.ElvaVelTabUseCase;

import app.di8.d_2;

import app.session.ViewModelInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Every get() call constructs a new PKElvaVelTabViewModel and calls get() on each provider
 * again.
 */
@SuppressWarnings("unused")
public final class ElvaVelTabViewModelFactory implements d_2<PKElvaVelTabViewModel> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<ElvaVelTabUseCase> elvaVelTabUseCase;

  /**
   * Despite its name, this supplies a StorageSession, and it is read only in get(), after the view
   * model exists.
   */
  private final Provider<StorageSession> injector;

  public ElvaVelTabViewModelFactory(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<ElvaVelTabUseCase> elvaVelTabUseCase,
      Provider<StorageSession> injector
  ) {
    this.dispatcher = dispatcher;
    this.elvaVelTabUseCase = elvaVelTabUseCase;
    this.injector = injector;
  }

  public static ElvaVelTabViewModelFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<ElvaVelTabUseCase> elvaVelTabUseCase,
      Provider<StorageSession> injector
  ) {
    return new ElvaVelTabViewModelFactory(dispatcher, elvaVelTabUseCase, injector);
  }

  @Override
  public PKElvaVelTabViewModel get() {
    PKElvaVelTabViewModel result = new PKElvaVelTabViewModel(
        dispatcher.get(), elvaVelTabUseCase.get());
    // This call happens after the constructor has finished, so nothing it does to the view model
    // is in place while the constructor runs.
    ViewModelInjector.inject(result, injector.get());
    return result;
  }
}
