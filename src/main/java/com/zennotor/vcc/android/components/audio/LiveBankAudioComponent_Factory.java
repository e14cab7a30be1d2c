/*
 * Builds LiveBankAudioComponent objects from three providers: the media services controller, an
 * AudioFocus state observer and an AudioSink state observer. The constructor and create() only
 * store the providers. get() resolves all three when it runs, in that order, and passes them to
 * newInstance, which calls the constructor with the same argument order. Every get() call yields a
 * new component, while any sharing of the three dependencies is left to their provider bindings.
 */
package com.zennotor.vcc.android.components.audio;

import app.di8.d_2;

import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.components.audio.stateobservers.AudioFocus;
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink;

import javax.inject.Provider;

public final class LiveBankAudioComponent_Factory implements d_2<LiveBankAudioComponent> {
  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  private final Provider<AudioFocus> audioFocusProvider;

  private final Provider<AudioSink> audioSinkProvider;

  public LiveBankAudioComponent_Factory(
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<AudioFocus> audioFocusProvider, Provider<AudioSink> audioSinkProvider) {
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
    this.audioFocusProvider = audioFocusProvider;
    this.audioSinkProvider = audioSinkProvider;
  }

  public static LiveBankAudioComponent_Factory create(
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<AudioFocus> audioFocusProvider, Provider<AudioSink> audioSinkProvider) {
    return new LiveBankAudioComponent_Factory(mediaServicesControllerProvider, audioFocusProvider, audioSinkProvider);
  }

  /**
   * Direct construction path for callers that already hold the controller, focus and sink. get()
   * uses it, so both paths build the component identically.
   */
  public static LiveBankAudioComponent newInstance(
      VccMediaServicesController mediaServicesController, AudioFocus audioFocus,
      AudioSink audioSink) {
    return new LiveBankAudioComponent(mediaServicesController, audioFocus, audioSink);
  }

  /**
   * Resolves each of the three providers once per call before constructing.
   */
  @Override
  public LiveBankAudioComponent get() {
    return newInstance(mediaServicesControllerProvider.get(), audioFocusProvider.get(), audioSinkProvider.get());
  }
}
