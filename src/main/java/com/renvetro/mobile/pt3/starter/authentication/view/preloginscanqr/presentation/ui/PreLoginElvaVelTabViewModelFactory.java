/*
 * Creates PreLoginElvaVelTabViewModel instances. get() builds the view model from the dispatcher
 * and use case providers. It then hands the view model, with a StorageSession, to
 * ViewModelInjector.inject before returning it, so the session is supplied after construction
 * rather than through the constructor.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui;

import app.bridge.StorageSession;

import app.session.ViewModelInjector;

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.domain.usecase.PreLoginElvaVelTabUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PreLoginElvaVelTabViewModelFactory implements bo.d_2<PreLoginElvaVelTabViewModel> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Resolved once per get(), so each view model receives whatever use case this provider yields at
   * that moment.
   */
  private final Provider<PreLoginElvaVelTabUseCase> useCaseProvider;

  private final Provider<StorageSession> storageSessionProvider;

  public PreLoginElvaVelTabViewModelFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PreLoginElvaVelTabUseCase> useCaseProvider,
      Provider<StorageSession> storageSessionProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.useCaseProvider = useCaseProvider;
    this.storageSessionProvider = storageSessionProvider;
  }

  public static PreLoginElvaVelTabViewModelFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PreLoginElvaVelTabUseCase> useCaseProvider,
      Provider<StorageSession> storageSessionProvider) {
    return new PreLoginElvaVelTabViewModelFactory(dispatcherProvider, useCaseProvider, storageSessionProvider);
  }

  @Override
  public PreLoginElvaVelTabViewModel get() {
    PreLoginElvaVelTabViewModel instance = new PreLoginElvaVelTabViewModel(dispatcherProvider.get(), useCaseProvider.get());
    // Runs after the constructor, so the constructor cannot rely on anything this call provides;
    // the instance is returned only once this call completes.
    ViewModelInjector.inject(instance, storageSessionProvider.get());
    return instance;
  }
}
