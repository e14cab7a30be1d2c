/*
 * Turns StreamsModule.provideRemoteLoggerErrorActivityEventStream into a Factory: get() obtains an
 * InteractionEventAggregator from the stored Provider, gives it with the stored module to the
 * static method, and returns the Observable<RemoteLoggerErrorActivityEvent> after
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideRemoteLoggerErrorActivityEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideRemoteLoggerErrorActivityEventStreamFactory implements Factory<Observable<RemoteLoggerErrorActivityEvent>> {
  private final StreamsModule module;

  /**
   * Kept as a Provider, so the aggregator is requested only once get() runs, not at construction.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideRemoteLoggerErrorActivityEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Does the same as the constructor; no check is added before forwarding.
   */
  public static StreamsModule_ProvideRemoteLoggerErrorActivityEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideRemoteLoggerErrorActivityEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static so the stream can be built directly from a module and an aggregator.
   */
  public static Observable<RemoteLoggerErrorActivityEvent> provideRemoteLoggerErrorActivityEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideRemoteLoggerErrorActivityEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<RemoteLoggerErrorActivityEvent> get() {
    // Each call resolves the provider anew and reruns the module method; nothing is cached.
    return provideRemoteLoggerErrorActivityEventStream(module, interactionEventAggregatorProvider.get());
  }
}
