/*
 * Builds CitiVideoPresenter objects from a VideoInteractor: create() or the constructor stores the
 * provider, and each get() resolves it and calls newInstance(), which invokes the presenter
 * constructor.
 */
package com.zennotor.vcc.android.feature.interactionView.video;

import app.di8.Factory;

import com.zennotor.vcc.android.feature.interactionView.video.interactor.VideoInteractor;

import javax.inject.Provider;

public final class CitiVideoPresenter_Factory implements Factory<CitiVideoPresenter> {
  private final Provider<VideoInteractor> interactorProvider;

  public CitiVideoPresenter_Factory(Provider<VideoInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static CitiVideoPresenter_Factory create(Provider<VideoInteractor> interactorProvider) {
    return new CitiVideoPresenter_Factory(interactorProvider);
  }

  /**
   * Lets callers that already hold a VideoInteractor skip the provider; no null check is made
   * here.
   */
  public static CitiVideoPresenter newInstance(VideoInteractor interactor) {
    return new CitiVideoPresenter(interactor);
  }

  @Override
  public CitiVideoPresenter get() {
    return newInstance(interactorProvider.get());
  }
}
