/*
 * Builds a CitiAliveSessionRepository from eight dependencies by delegating to ServicesCoreModule.
 * The constructor, or create, stores the module and one javax.inject.Provider per dependency.
 * get() then pulls a value from each provider and hands them, in a fixed order, to the static
 * provideCitiAliveSessionRepository. That method calls the module and passes the result through
 * Preconditions.ensureNotNull. No result is kept between calls, so each get() asks every provider
 * and the module again.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.CitiAliveSessionRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.CitiAliveSessionService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

public final class ServicesCoreModule_ProvideCitiAliveSessionRepositoryFactory implements Factory<CitiAliveSessionRepository> {
  /**
   * The module holds the actual construction logic; this class only gathers the arguments for it.
   */
  private final ServicesCoreModule module;

  /**
   * Provider fields are read only inside get(), so a dependency is resolved when the repository is
   * requested, not when this factory is built.
   */
  private final javax.inject.Provider<CitiAliveSessionService> serviceProvider;

  private final javax.inject.Provider<ISessionObject> sessionObjectProvider;

  private final javax.inject.Provider<IInteractionObject> interactionObjectProvider;

  private final javax.inject.Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final javax.inject.Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final javax.inject.Provider<InteractionConfig> interactionConfigProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Only stores the references; no provider is called here, so building the factory builds none of
   * the dependencies.
   */
  public ServicesCoreModule_ProvideCitiAliveSessionRepositoryFactory(ServicesCoreModule module,
      javax.inject.Provider<CitiAliveSessionService> serviceProvider,
      javax.inject.Provider<ISessionObject> sessionObjectProvider,
      javax.inject.Provider<IInteractionObject> interactionObjectProvider,
      javax.inject.Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      javax.inject.Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      javax.inject.Provider<InteractionConfig> interactionConfigProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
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
   * Static counterpart to the constructor, taking the same parameters in the same order.
   */
  public static ServicesCoreModule_ProvideCitiAliveSessionRepositoryFactory create(ServicesCoreModule module,
      javax.inject.Provider<CitiAliveSessionService> serviceProvider,
      javax.inject.Provider<ISessionObject> sessionObjectProvider,
      javax.inject.Provider<IInteractionObject> interactionObjectProvider,
      javax.inject.Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      javax.inject.Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      javax.inject.Provider<InteractionConfig> interactionConfigProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new ServicesCoreModule_ProvideCitiAliveSessionRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Takes values that are already resolved, so a caller holding instances can build the repository
   * without providers. The service and the other seven arguments are forwarded unchanged to
   * module.provideCitiAliveSessionRepository.
   */
  public static CitiAliveSessionRepository provideCitiAliveSessionRepository(ServicesCoreModule module,
      CitiAliveSessionService service, ISessionObject sessionObject,
      IInteractionObject interactionObject, IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    return Preconditions.ensureNotNull(module.provideCitiAliveSessionRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  @Override
  public CitiAliveSessionRepository get() {
    // Each provider's get() runs once per call, left to right in parameter order, before the
    // static method above is invoked. Nothing is cached in this class, so whether a fresh
    // repository comes back each time depends on the module and the providers.
    return provideCitiAliveSessionRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
