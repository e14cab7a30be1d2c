/*
 * Builds a SurveyOperationRepository by calling
 * BaseServicesCoreModule.provideSurveyOperationRepository with eight dependencies: a
 * SurveyOperationService, the session and interaction objects, an interaction event aggregator, an
 * ExecutionIdGenerator, an InteractionConfig, a Gson and a SessionInactivityMonitor. The factory
 * holds the module plus one Provider per dependency and resolves none of them at construction.
 * Each get call pulls a value from every Provider and passes them to the static
 * provideSurveyOperationRepository. That method forwards them in the same order to the module.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.SurveyOperationRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.SurveyOperationService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideSurveyOperationRepositoryFactory implements d_2<SurveyOperationRepository> {
  /**
   * Module that performs the construction; every get call uses this same instance.
   */
  private final BaseServicesCoreModule module;

  /**
   * Supplies the SurveyOperationService, the type that
   * BaseServicesCoreModule_ProvideSurveyOperationServiceFactory produces, so this repository is
   * built over a service that uses OkHttp.
   */
  private final Provider<SurveyOperationService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Last of the eight Providers; its position matches the module method's final parameter, and get
   * keeps that order.
   */
  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Only stores references; no Provider is called, so nothing is created or fetched until get.
   */
  public BaseServicesCoreModule_ProvideSurveyOperationRepositoryFactory(
      BaseServicesCoreModule module, Provider<SurveyOperationService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.sessionObjectProvider = sessionObjectProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.executionIdGeneratorProvider = executionIdGeneratorProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
    this.sessionInactivityMonitorProvider = sessionInactivityMonitorProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter order; each call returns a new
   * factory.
   */
  public static BaseServicesCoreModule_ProvideSurveyOperationRepositoryFactory create(
      BaseServicesCoreModule module, Provider<SurveyOperationService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new BaseServicesCoreModule_ProvideSurveyOperationRepositoryFactory(
        module,
        serviceProvider,
        sessionObjectProvider,
        interactionObjectProvider,
        interactionEventAggregatorProvider,
        executionIdGeneratorProvider,
        interactionConfigProvider,
        gsonProvider,
        sessionInactivityMonitorProvider);
  }

  /**
   * Builds the repository from eight values a caller already holds; get delegates here, so both
   * routes reach the module the same way.
   */
  public static SurveyOperationRepository provideSurveyOperationRepository(
      BaseServicesCoreModule instance, SurveyOperationService service, ISessionObject sessionObject,
      IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    // The module's result passes through Preconditions.ensureNotNull before it is returned.
    return Preconditions.ensureNotNull(instance.provideSurveyOperationRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  @Override
  public SurveyOperationRepository get() {
    // Resolves the Providers one by one from top to bottom, so any side effects of their get calls
    // happen in this order, then builds through the module. Whether session, interaction or
    // monitor objects are shared between repositories depends on the Providers' bindings.
    return provideSurveyOperationRepository(module,
        serviceProvider.get(),
        sessionObjectProvider.get(),
        interactionObjectProvider.get(),
        interactionEventAggregatorProvider.get(),
        executionIdGeneratorProvider.get(),
        interactionConfigProvider.get(),
        gsonProvider.get(),
        sessionInactivityMonitorProvider.get());
  }
}
