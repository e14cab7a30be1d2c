/*
 * Adapts StreamsModule.provideScreenOrientationChangedEventStream to the Factory interface: the
 * module and an aggregator Provider are kept from construction, and each get() pulls an
 * InteractionEventAggregator, hands both to the static method and returns the Observable after
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideScreenOrientationChangedEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideScreenOrientationChangedEventStreamFactory implements Factory<Observable<ScreenOrientationChangedEvent>> {
  /**
   * Used by every get() call; being final, it cannot change after construction.
   */
  private final StreamsModule module;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Only stores references; the provider is not asked for anything here.
   */
  public StreamsModule_ProvideScreenOrientationChangedEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideScreenOrientationChangedEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideScreenOrientationChangedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Lets the stream be built straight from a module and an aggregator, with no factory instance.
   */
  public static Observable<ScreenOrientationChangedEvent> provideScreenOrientationChangedEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideScreenOrientationChangedEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<ScreenOrientationChangedEvent> get() {
    // No stream is stored: each call fetches an aggregator and reruns the module method.
    return provideScreenOrientationChangedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
