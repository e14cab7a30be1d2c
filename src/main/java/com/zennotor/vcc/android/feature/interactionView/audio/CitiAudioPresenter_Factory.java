/*
 * Builds CitiAudioPresenter instances from an AudioInteractor provider. The provider is typed to
 * AudioInteractor, so the presenter receives whatever the graph binds to that type. get() builds a
 * new presenter on each call.
 */
package com.zennotor.vcc.android.feature.interactionView.audio;

import app.di8.Factory;

import javax.inject.Provider;

public final class CitiAudioPresenter_Factory implements Factory<CitiAudioPresenter> {
  private final Provider<AudioInteractor> interactorProvider;

  public CitiAudioPresenter_Factory(Provider<AudioInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static CitiAudioPresenter_Factory create(Provider<AudioInteractor> interactorProvider) {
    return new CitiAudioPresenter_Factory(interactorProvider);
  }

  public static CitiAudioPresenter newInstance(AudioInteractor interactor) {
    return new CitiAudioPresenter(interactor);
  }

  @Override
  public CitiAudioPresenter get() {
    return newInstance(interactorProvider.get());
  }
}
