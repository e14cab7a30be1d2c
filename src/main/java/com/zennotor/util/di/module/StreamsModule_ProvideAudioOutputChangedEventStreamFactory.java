/*
 * Exposes an Observable of AudioOutputChangedEvent that StreamsModule derives from an
 * InteractionEventAggregator. get() fetches the aggregator from its provider and calls the static
 * provideAudioOutputChangedEventStream. That method asks the module for the stream and runs it
 * through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideAudioOutputChangedEventStreamFactory implements Factory<Observable<AudioOutputChangedEvent>> {
  private final StreamsModule module;

  /**
   * Resolved only inside get(), not at construction, so the aggregator is looked up at request
   * time.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideAudioOutputChangedEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideAudioOutputChangedEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideAudioOutputChangedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<AudioOutputChangedEvent> provideAudioOutputChangedEventStream(
      StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideAudioOutputChangedEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<AudioOutputChangedEvent> get() {
    // Nothing is stored between calls, so each get() asks the provider and the module again for
    // the stream.
    return provideAudioOutputChangedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
