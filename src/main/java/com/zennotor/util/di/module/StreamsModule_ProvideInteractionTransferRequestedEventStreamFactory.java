/*
 * Produces the Observable of InteractionTransferRequestedEvent for injection. A StreamsModule and
 * a Provider of InteractionEventAggregator are stored at construction. get() obtains the
 * aggregator and passes both to a static method, which calls
 * provideInteractionTransferRequestedEventStream on the module and runs the result through
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideInteractionTransferRequestedEventStreamFactory implements d_2<Observable<InteractionTransferRequestedEvent>> {
  private final StreamsModule module;

  /**
   * Not called until get(), so constructing the factory triggers no aggregator lookup.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideInteractionTransferRequestedEventStreamFactory(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Thin static wrapper around the constructor.
   */
  public static StreamsModule_ProvideInteractionTransferRequestedEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideInteractionTransferRequestedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<InteractionTransferRequestedEvent> provideInteractionTransferRequestedEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideInteractionTransferRequestedEventStream(interactionEventAggregator));
  }

  /**
   * Every call repeats the lookup and the module call; the factory stores no stream.
   */
  @Override
  public Observable<InteractionTransferRequestedEvent> get() {
    return provideInteractionTransferRequestedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
