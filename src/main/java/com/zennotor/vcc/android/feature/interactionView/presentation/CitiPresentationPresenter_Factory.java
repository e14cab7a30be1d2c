/*
 * Builds CitiPresentationPresenter objects: get() fetches a PresentationInteractor from the
 * provider passed at construction and hands it to newInstance, which calls the presenter's
 * constructor.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation;

import app.di8.d_2;

import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.PresentationInteractor;

import javax.inject.Provider;

public final class CitiPresentationPresenter_Factory implements d_2<CitiPresentationPresenter> {
  private final Provider<PresentationInteractor> interactorProvider;

  public CitiPresentationPresenter_Factory(Provider<PresentationInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  /**
   * Static equivalent of the constructor; the provider is only stored and is not called until
   * get() runs.
   */
  public static CitiPresentationPresenter_Factory create(
      Provider<PresentationInteractor> interactorProvider) {
    return new CitiPresentationPresenter_Factory(interactorProvider);
  }

  public static CitiPresentationPresenter newInstance(PresentationInteractor interactor) {
    return new CitiPresentationPresenter(interactor);
  }

  @Override
  public CitiPresentationPresenter get() {
    // Every call asks the provider again and returns a new presenter.
    return newInstance(interactorProvider.get());
  }
}
