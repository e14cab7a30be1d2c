/*
 * Supplies the Observable of ChangeInteractionTypePermissionRequestedEvent for injection. get()
 * asks its provider for an InteractionEventAggregator and hands it to
 * StreamsModule.provideChangeInteractionTypePermissionRequestedEventStream. The result then passes
 * through Preconditions.ensureNotNull. Nothing is cached here, so every get() calls the module
 * again.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideChangeInteractionTypePermissionRequestedEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideChangeInteractionTypePermissionRequestedEventStreamFactory implements Factory<Observable<ChangeInteractionTypePermissionRequestedEvent>> {
  private final StreamsModule module;

  /**
   * Read lazily: the aggregator is fetched on each get(), not when this factory is built.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideChangeInteractionTypePermissionRequestedEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Static entry that builds the factory from the module and provider, the same as calling the
   * constructor.
   */
  public static StreamsModule_ProvideChangeInteractionTypePermissionRequestedEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideChangeInteractionTypePermissionRequestedEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Lets callers that already hold an aggregator get the stream without going through a Provider.
   */
  public static Observable<ChangeInteractionTypePermissionRequestedEvent> provideChangeInteractionTypePermissionRequestedEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideChangeInteractionTypePermissionRequestedEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<ChangeInteractionTypePermissionRequestedEvent> get() {
    // Each call takes whatever aggregator the provider returns at that moment.
    return provideChangeInteractionTypePermissionRequestedEventStream(module, interactionEventAggregatorProvider.get());
  }
}
