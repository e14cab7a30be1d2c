/*
 * Supplies the OnScreenDebugEvent Observable on request. get() resolves an
 * InteractionEventAggregator through the injected Provider and lets
 * StreamsModule.provideOnScreenDebugEventStream build the stream, whose reference then passes
 * through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.av.OnScreenDebugEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideOnScreenDebugEventStreamFactory implements d_2<Observable<OnScreenDebugEvent>> {
  private final StreamsModule module;

  /**
   * The lookup is deferred to get().
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideOnScreenDebugEventStreamFactory(StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideOnScreenDebugEventStreamFactory create(
      StreamsModule module,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideOnScreenDebugEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Takes the module explicitly so the delegation can run statically. The module method decides
   * the stream's contents.
   */
  public static Observable<OnScreenDebugEvent> provideOnScreenDebugEventStream(
      StreamsModule instance, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(instance.provideOnScreenDebugEventStream(interactionEventAggregator));
  }

  /**
   * The provider is read first, then the module is called, on every invocation.
   */
  @Override
  public Observable<OnScreenDebugEvent> get() {
    return provideOnScreenDebugEventStream(module, interactionEventAggregatorProvider.get());
  }
}
