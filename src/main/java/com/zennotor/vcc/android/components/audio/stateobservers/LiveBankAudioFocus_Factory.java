/*
 * Builds LiveBankAudioFocus objects from an AudioManager and an IInteractionObject, each fetched
 * from its own javax.inject Provider. The constructor and create only store the two providers, and
 * nothing is fetched until get(). Each get() call pulls one value from each provider and hands
 * both to newInstance, so it builds a fresh LiveBankAudioFocus every time.
 */
package com.zennotor.vcc.android.components.audio.stateobservers;

import android.media.AudioManager;

import app.di8.d_2;

import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class LiveBankAudioFocus_Factory implements
        d_2<LiveBankAudioFocus> {
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  public LiveBankAudioFocus_Factory(
      Provider<AudioManager> audioManagerProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.interactionObjectProvider = interactionObjectProvider;
  }

  public static LiveBankAudioFocus_Factory create(
      Provider<AudioManager> audioManagerProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    return new LiveBankAudioFocus_Factory(audioManagerProvider, interactionObjectProvider);
  }

  public static LiveBankAudioFocus newInstance(AudioManager audioManager,
      IInteractionObject interactionObject) {
    return new LiveBankAudioFocus(audioManager, interactionObject);
  }

  @Override
  public LiveBankAudioFocus get() {
    // Java evaluates arguments left to right, so the AudioManager provider is asked before the
    // interaction one; a null provider field fails here with a NullPointerException, not at
    // construction.
    return newInstance(audioManagerProvider.get(), interactionObjectProvider.get());
  }
}
