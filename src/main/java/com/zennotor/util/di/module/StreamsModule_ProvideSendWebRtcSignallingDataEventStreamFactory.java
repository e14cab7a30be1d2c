/*
 * Supplies the Observable of SendWebRtcSignallingDataEvent to the injection graph by delegating to
 * StreamsModule. create and the constructor only store the module and an aggregator Provider. The
 * work happens in get(), which resolves the aggregator and goes through the static provide method.
 * The module's result passes through Preconditions.ensureNotNull before any caller sees it.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideSendWebRtcSignallingDataEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideSendWebRtcSignallingDataEventStreamFactory implements Factory<Observable<SendWebRtcSignallingDataEvent>> {
  private final StreamsModule module;

  /**
   * This is a Provider rather than an aggregator, so resolving the aggregator waits until get() is
   * called.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideSendWebRtcSignallingDataEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideSendWebRtcSignallingDataEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideSendWebRtcSignallingDataEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<SendWebRtcSignallingDataEvent> provideSendWebRtcSignallingDataEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideSendWebRtcSignallingDataEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<SendWebRtcSignallingDataEvent> get() {
    // Each call asks the Provider again and calls the module again; whether the same objects come
    // back depends on their bindings, not on this class.
    return provideSendWebRtcSignallingDataEventStream(module, interactionEventAggregatorProvider.get());
  }
}
