/*
 * Supplies HeadphoneReceiver instances to the injection graph. create wraps the two providers.
 * Each get resolves the audio component and then the event aggregator and passes them to
 * newInstance, which calls the injectable constructor. No instance is cached here, so every get
 * builds a new receiver with its own recorded speakerphone flag.
 */
package com.zennotor.vcc.android;

import app.di8.d_2;

import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import javax.inject.Provider;

public final class HeadphoneReceiver_Factory implements d_2<HeadphoneReceiver> {
  private final Provider<AudioComponent> audioComponentProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  public HeadphoneReceiver_Factory(
      Provider<AudioComponent> audioComponentProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    this.audioComponentProvider = audioComponentProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  @Override
  public HeadphoneReceiver get() {
    return newInstance(
        audioComponentProvider.get(), interactionEventAggregatorProvider.get());
  }

  public static HeadphoneReceiver_Factory create(
      Provider<AudioComponent> audioComponentProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
    return new HeadphoneReceiver_Factory(audioComponentProvider, interactionEventAggregatorProvider);
  }

  /**
   * Usable directly when both dependencies are already resolved.
   */
  public static HeadphoneReceiver newInstance(
      AudioComponent audioComponent, IInteractionEventAggregator interactionEventAggregator) {
    return new HeadphoneReceiver(audioComponent, interactionEventAggregator);
  }
}
