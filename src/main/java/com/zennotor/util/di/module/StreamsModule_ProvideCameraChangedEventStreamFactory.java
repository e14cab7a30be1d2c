/*
 * Exposes an Observable of CameraChangedEvent that StreamsModule builds from an
 * InteractionEventAggregator. get() resolves the aggregator and calls the static
 * provideCameraChangedEventStream. That method obtains the stream from the module and passes it
 * through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.device.CameraChangedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideCameraChangedEventStreamFactory implements Factory<Observable<CameraChangedEvent>> {
  private final StreamsModule module;

  /**
   * Consulted on each get(), so the aggregator is resolved when a stream is requested.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideCameraChangedEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideCameraChangedEventStreamFactory create(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideCameraChangedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<CameraChangedEvent> provideCameraChangedEventStream(
      StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideCameraChangedEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<CameraChangedEvent> get() {
    // No stream is cached here; repeated calls go back to the provider and the module every time.
    return provideCameraChangedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
