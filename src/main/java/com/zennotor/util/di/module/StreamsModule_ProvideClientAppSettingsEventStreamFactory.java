/*
 * Supplies the Observable of ClientAppSettingsEvent for injection. get() pulls an
 * InteractionEventAggregator from its provider and passes it to
 * StreamsModule.provideClientAppSettingsEventStream. The result is checked by
 * Preconditions.ensureNotNull before being returned. The factory keeps no state beyond the module
 * and the provider.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.initialization.ClientAppSettingsEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideClientAppSettingsEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideClientAppSettingsEventStreamFactory implements Factory<Observable<ClientAppSettingsEvent>> {
  private final StreamsModule module;

  /**
   * The aggregator comes from here on each get(), so the provider decides whether it is shared.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideClientAppSettingsEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  /**
   * Static builder, equivalent to the constructor.
   */
  public static StreamsModule_ProvideClientAppSettingsEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideClientAppSettingsEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static path used by get(), also usable directly with an existing aggregator.
   */
  public static Observable<ClientAppSettingsEvent> provideClientAppSettingsEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideClientAppSettingsEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<ClientAppSettingsEvent> get() {
    // Every call goes back to the module; nothing is memoized in this factory.
    return provideClientAppSettingsEventStream(module, interactionEventAggregatorProvider.get());
  }
}
