/*
 * Exposes an Observable of BindChatListenersEvent produced by StreamsModule from an
 * InteractionEventAggregator. get() obtains the aggregator from its provider and calls the static
 * provideBindChatListenersEventStream. That method requests the stream from the module and passes
 * it through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.chat.BindChatListenersEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideBindChatListenersEventStreamFactory implements Factory<Observable<BindChatListenersEvent>> {
  private final StreamsModule module;

  /**
   * Only read in get(), so creating the factory does not create the aggregator.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideBindChatListenersEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideBindChatListenersEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideBindChatListenersEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  public static Observable<BindChatListenersEvent> provideBindChatListenersEventStream(
      StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideBindChatListenersEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<BindChatListenersEvent> get() {
    // The factory keeps no stream; whether callers receive the same Observable is up to the module
    // and the provider.
    return provideBindChatListenersEventStream(module, interactionEventAggregatorProvider.get());
  }
}
