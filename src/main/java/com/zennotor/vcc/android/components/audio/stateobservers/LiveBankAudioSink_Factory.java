/*
 * Builds LiveBankAudioSink objects from an AudioManager supplied by a javax.inject Provider; the
 * provider is stored at construction and only queried in get(), which makes a new sink on each
 * call.
 */
package com.zennotor.vcc.android.components.audio.stateobservers;

import android.media.AudioManager;

import app.di8.d_2;

import javax.inject.Provider;

public final class LiveBankAudioSink_Factory implements
        d_2<LiveBankAudioSink> {
  private final Provider<AudioManager> audioManagerProvider;

  public LiveBankAudioSink_Factory(Provider<AudioManager> audioManagerProvider) {
    this.audioManagerProvider = audioManagerProvider;
  }

  public static LiveBankAudioSink_Factory create(
      Provider<AudioManager> audioManagerProvider) {
    return new LiveBankAudioSink_Factory(audioManagerProvider);
  }

  /**
   * Takes a ready AudioManager, so callers that already hold one can skip the provider.
   */
  public static LiveBankAudioSink newInstance(AudioManager audioManager) {
    return new LiveBankAudioSink(audioManager);
  }

  @Override
  public LiveBankAudioSink get() {
    return newInstance(audioManagerProvider.get());
  }
}
