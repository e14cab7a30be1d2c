/*
 * Builds LivebankEndingSurveyComponent objects from a survey repository, the client application
 * configuration, an interaction config and an interaction object. The factory stores four
 * providers. Each get() resolves them in declaration order and passes the values positionally to
 * newInstance, which invokes the component constructor. newInstance can also be called directly by
 * code that already has the four dependencies.
 */
package com.zennotor.vcc.android.components.survey.ending;

import app.di8.Factory;

import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.SurveyOperationRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class LivebankEndingSurveyComponent_Factory implements Factory<LivebankEndingSurveyComponent> {
  private final Provider<SurveyOperationRepository> surveyOperationRepositoryProvider;

  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  /**
   * InteractionConfig and IInteractionObject are requested anew on each get(), so a component sees
   * whichever interaction the bindings expose at the moment it is built.
   */
  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  /**
   * No validation happens here. A null provider is only detected when get() calls it.
   */
  public LivebankEndingSurveyComponent_Factory(
      Provider<SurveyOperationRepository> surveyOperationRepositoryProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    this.surveyOperationRepositoryProvider = surveyOperationRepositoryProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.interactionObjectProvider = interactionObjectProvider;
  }

  public static LivebankEndingSurveyComponent_Factory create(
      Provider<SurveyOperationRepository> surveyOperationRepositoryProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    // Providers are forwarded in the same order the constructor declares them, which is also the
    // order get() resolves them.
    return new LivebankEndingSurveyComponent_Factory(
        surveyOperationRepositoryProvider,
        applicationConfigurationProvider,
        interactionConfigProvider,
        interactionObjectProvider);
  }

  public static LivebankEndingSurveyComponent newInstance(
      SurveyOperationRepository surveyOperationRepository,
      IClientApplicationConfigurationProvider applicationConfigurationProvider,
      InteractionConfig interactionConfig,
      IInteractionObject interactionObject) {
    // If the component constructor gains, loses or reorders a parameter, this call, the
    // constructor above and get() must all change together.
    return new LivebankEndingSurveyComponent(
        surveyOperationRepository,
        applicationConfigurationProvider,
        interactionConfig,
        interactionObject);
  }

  @Override
  public LivebankEndingSurveyComponent get() {
    // Resolution runs left to right: the repository, then the configuration, then the interaction
    // config, then the interaction object. Each call yields a new component.
    return newInstance(
        surveyOperationRepositoryProvider.get(),
        applicationConfigurationProvider.get(),
        interactionConfigProvider.get(),
        interactionObjectProvider.get());
  }
}
