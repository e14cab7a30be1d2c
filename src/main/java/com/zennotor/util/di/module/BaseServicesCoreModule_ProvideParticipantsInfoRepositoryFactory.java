/*
 * Builds a ParticipantsInfoRepository by calling
 * BaseServicesCoreModule.provideParticipantsInfoRepository with eight dependencies: a
 * ParticipantsInfoService, the session and interaction objects, an interaction event aggregator,
 * an ExecutionIdGenerator, an InteractionConfig, a Gson and a SessionInactivityMonitor. The
 * factory holds the module plus one Provider per dependency and resolves none of them at
 * construction. Each get call pulls one value from every Provider and passes them to the static
 * provideParticipantsInfoRepository. That method forwards them in the same order to the module.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.ParticipantsInfoRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.ParticipantsInfoService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideParticipantsInfoRepositoryFactory implements d_2<ParticipantsInfoRepository> {
  /**
   * Module that performs the construction; the same instance serves every get call.
   */
  private final BaseServicesCoreModule module;

  /**
   * Supplies the ParticipantsInfoService, the same type that
   * BaseServicesCoreModule_ProvideParticipantsInfoServiceFactory produces, so a repository built
   * here sits on top of a service built over OkHttp.
   */
  private final Provider<ParticipantsInfoService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Last of the eight Providers; its position matches the final parameter of the module method,
   * and get keeps that order.
   */
  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Only stores references; no Provider is called here, so dependencies that are costly or not yet
   * ready are not touched until get.
   */
  public BaseServicesCoreModule_ProvideParticipantsInfoRepositoryFactory(
      BaseServicesCoreModule module, Provider<ParticipantsInfoService> serviceProvider,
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
  public static BaseServicesCoreModule_ProvideParticipantsInfoRepositoryFactory create(
      BaseServicesCoreModule module, Provider<ParticipantsInfoService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new BaseServicesCoreModule_ProvideParticipantsInfoRepositoryFactory(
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
   * Lets a caller that already holds all eight values build the repository without a factory
   * instance; get delegates here, so both paths go through the module the same way.
   */
  public static ParticipantsInfoRepository provideParticipantsInfoRepository(
      BaseServicesCoreModule instance, ParticipantsInfoService service,
      ISessionObject sessionObject, IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator, ExecutionIdGenerator executionIdGenerator,
      InteractionConfig interactionConfig, Gson gson, SessionInactivityMonitor sessionInactivityMonitor) {
    // The module's result passes through Preconditions.ensureNotNull before it is returned.
    return Preconditions.ensureNotNull(instance.provideParticipantsInfoRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  @Override
  public ParticipantsInfoRepository get() {
    // Resolves the Providers one at a time from top to bottom, so any side effects of a Provider's
    // get happen in this order, then builds through the module. Whether the session object,
    // aggregator or other values are shared between calls depends on how each Provider was bound,
    // not on this factory.
    return provideParticipantsInfoRepository(module,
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
