/*
 * Produces LiveBankSurveyManagementComponent objects from two event streams and an
 * EndingSurveyComponent. Each get() resolves the three providers in order: the
 * interaction-initialized stream, then the interaction-type-changed stream, then the ending-survey
 * component. It then constructs the component through newInstance. The two Observable parameters
 * are distinguished only by their event type, so the generic types keep them from being swapped.
 */
package com.zennotor.vcc.android.components.survey.ending;

import app.di8.Factory;

import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LiveBankSurveyManagementComponent_Factory implements Factory<LiveBankSurveyManagementComponent> {
  private final Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider;

  private final Provider<Observable<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider;

  /**
   * This is typed as the EndingSurveyComponent abstraction, so the concrete ending-survey
   * implementation is whatever the binding supplies.
   */
  private final Provider<EndingSurveyComponent> endingSurveyComponentProvider;

  public LiveBankSurveyManagementComponent_Factory(
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider,
      Provider<Observable<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider,
      Provider<EndingSurveyComponent> endingSurveyComponentProvider) {
    this.interactionInitializedEventStreamProvider = interactionInitializedEventStreamProvider;
    this.interactionTypeChangedEventStreamProvider = interactionTypeChangedEventStreamProvider;
    this.endingSurveyComponentProvider = endingSurveyComponentProvider;
  }

  /**
   * Returns a new factory that only holds the providers. Nothing is resolved until get() is
   * called.
   */
  public static LiveBankSurveyManagementComponent_Factory create(
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider,
      Provider<Observable<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider,
      Provider<EndingSurveyComponent> endingSurveyComponentProvider) {
    return new LiveBankSurveyManagementComponent_Factory(
        interactionInitializedEventStreamProvider,
        interactionTypeChangedEventStreamProvider,
        endingSurveyComponentProvider);
  }

  public static LiveBankSurveyManagementComponent newInstance(
      Observable<InteractionInitializedEvent> interactionInitializedEventStream,
      Observable<InteractionTypeChangedEvent> interactionTypeChangedEventStream,
      EndingSurveyComponent endingSurveyComponent) {
    // Constructor arguments are positional: the initialized stream comes first and the
    // type-changed stream second, matching the constructor.
    return new LiveBankSurveyManagementComponent(
        interactionInitializedEventStream,
        interactionTypeChangedEventStream,
        endingSurveyComponent);
  }

  @Override
  public LiveBankSurveyManagementComponent get() {
    // Every call pulls fresh values from all three providers and creates a separate management
    // component instance.
    return newInstance(
        interactionInitializedEventStreamProvider.get(),
        interactionTypeChangedEventStreamProvider.get(),
        endingSurveyComponentProvider.get());
  }
}
