/*
 * Turns StreamsModule.provideDisplaySurveyEventStream into a Factory: get() obtains an
 * InteractionEventAggregator from the stored Provider, gives it with the stored module to the
 * static method, and returns the Observable<DisplaySurveyEvent> after Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;
import com.zennotor.vcc.android.events.DisplaySurveyEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Provides the stream that StreamsModule.provideDisplaySurveyEventStream takes from the interaction event aggregator. */
public final class StreamsModule_ProvideDisplaySurveyEventStreamFactory implements Factory<Observable<DisplaySurveyEvent>> {
  private final StreamsModule module;

  /**
   * Stored unresolved; its get() is called only inside this factory's get(), never during
   * construction.
   */
  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  public StreamsModule_ProvideDisplaySurveyEventStreamFactory(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.module = module;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static StreamsModule_ProvideDisplaySurveyEventStreamFactory create(StreamsModule module, Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new StreamsModule_ProvideDisplaySurveyEventStreamFactory(module, interactionEventAggregatorProvider);
  }

  /**
   * Static so that the same call can be made without the factory once a module and an aggregator
   * are at hand.
   */
  public static Observable<DisplaySurveyEvent> provideDisplaySurveyEventStream(StreamsModule module, InteractionEventAggregator interactionEventAggregator) {
    return Preconditions.ensureNotNull(module.provideDisplaySurveyEventStream(interactionEventAggregator));
  }

  @Override
  public Observable<DisplaySurveyEvent> get() {
    // No Observable is stored, so repeated calls reach the provider and the module each time.
    return provideDisplaySurveyEventStream(module, interactionEventAggregatorProvider.get());
  }
}
