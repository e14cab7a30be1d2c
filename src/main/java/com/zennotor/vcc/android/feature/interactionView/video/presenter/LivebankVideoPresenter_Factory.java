/*
 * Builds a LivebankVideoPresenter from a VideoInteractor that a javax.inject Provider supplies.
 * The factory keeps only the provider. Each get() call asks the provider for an interactor and
 * passes it to newInstance, which constructs a new presenter, so no presenter is cached here.
 */
package com.zennotor.vcc.android.feature.interactionView.video.presenter;

import app.di8.Factory;

import com.zennotor.vcc.android.feature.interactionView.video.interactor.VideoInteractor;

import javax.inject.Provider;

public final class LivebankVideoPresenter_Factory implements Factory<LivebankVideoPresenter> {
  private final Provider<VideoInteractor> interactorProvider;

  public LivebankVideoPresenter_Factory(Provider<VideoInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static LivebankVideoPresenter_Factory create(
      Provider<VideoInteractor> interactorProvider) {
    return new LivebankVideoPresenter_Factory(interactorProvider);
  }

  public static LivebankVideoPresenter newInstance(VideoInteractor interactor) {
    return new LivebankVideoPresenter(interactor);
  }

  @Override
  public LivebankVideoPresenter get() {
    return newInstance(interactorProvider.get());
  }
}
