/*
 * Builds audio presenters, each wrapping one AudioInteractor: get() resolves the single stored
 * provider and passes the result to newInstance, which calls the presenter constructor.
 */
package com.zennotor.vcc.android.feature.interactionView.audio.presenter;

import app.di8.Factory;

import com.zennotor.vcc.android.feature.interactionView.audio.AudioInteractor;

import javax.inject.Provider;

public final class LivebankAudioPresenter_Factory implements Factory<LivebankAudioPresenter> {
  private final Provider<AudioInteractor> interactorProvider;

  public LivebankAudioPresenter_Factory(Provider<AudioInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LivebankAudioPresenter get() {
    // Each call resolves the provider again and builds a new presenter. Which AudioInteractor
    // implementation it receives is decided by the provider's binding, not here.
    return newInstance(interactorProvider.get());
  }

  public static LivebankAudioPresenter_Factory create(
      Provider<AudioInteractor> interactorProvider) {
    return new LivebankAudioPresenter_Factory(interactorProvider);
  }

  public static LivebankAudioPresenter newInstance(AudioInteractor interactor) {
    return new LivebankAudioPresenter(interactor);
  }
}
