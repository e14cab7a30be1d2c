/*
 * Builds LivebankPresentationPresenter objects from a PresentationInteractor supplied by a
 * Provider: create() or the constructor stores the provider, and each get() asks it for an
 * interactor and hands that to newInstance(), which calls the presenter constructor.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation.presenter;

import app.di8.Factory;

import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.PresentationInteractor;

import javax.inject.Provider;

public final class LivebankPresentationPresenter_Factory
    implements Factory<LivebankPresentationPresenter>
{
  private final Provider<PresentationInteractor> interactorProvider;

  public LivebankPresentationPresenter_Factory(Provider<PresentationInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static LivebankPresentationPresenter_Factory create(
      Provider<PresentationInteractor> interactorProvider) {
    return new LivebankPresentationPresenter_Factory(interactorProvider);
  }

  public static LivebankPresentationPresenter newInstance(PresentationInteractor interactor) {
    return new LivebankPresentationPresenter(interactor);
  }

  @Override
  public LivebankPresentationPresenter get() {
    // The provider is queried on every call, so each get() returns a new presenter; a null
    // provider fails here with a NullPointerException, not when the factory is constructed.
    return newInstance(interactorProvider.get());
  }
}
