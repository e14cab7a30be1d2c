/*
 * Builds an AgentInfoRepository by handing a held BaseServicesCoreModule the eight collaborators
 * it needs, the AgentInfoService among them. Each collaborator is held as a Provider and resolved
 * only when get() runs. The resolved values go to the static provideAgentInfoRepository, which
 * calls the module and passes its result through Preconditions.checkNotNullFromProvides. The
 * factory keeps nothing but these final references and caches no result.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.AgentInfoRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.AgentInfoService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideAgentInfoRepositoryFactory implements Factory<AgentInfoRepository> {
  /**
   * This module owns the real construction logic, and every get() call is routed to this one
   * instance.
   */
  private final BaseServicesCoreModule module;

  /**
   * This provider is resolved on each get() rather than at construction, so the service does not
   * need to exist when the factory is built.
   */
  private final Provider<AgentInfoService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * The constructor only stores references and invokes no provider. That lets the factory be wired
   * up before any of its dependencies can be produced.
   */
  public BaseServicesCoreModule_ProvideAgentInfoRepositoryFactory(
      BaseServicesCoreModule module,
      Provider<AgentInfoService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider
  ) {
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
   * This static entry point is equivalent to the constructor and takes the arguments in the same
   * order.
   */
  public static BaseServicesCoreModule_ProvideAgentInfoRepositoryFactory create(
      BaseServicesCoreModule module,
      Provider<AgentInfoService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider
  ) {
    return new BaseServicesCoreModule_ProvideAgentInfoRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Use this when all eight values are already resolved and no factory is needed. The values are
   * forwarded to the module in the order received, and the module's return value passes through
   * Preconditions.checkNotNullFromProvides before it reaches the caller.
   */
  public static AgentInfoRepository provideAgentInfoRepository(
      BaseServicesCoreModule instance,
      AgentInfoService service,
      ISessionObject sessionObject,
      IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator,
      InteractionConfig interactionConfig,
      Gson gson,
      SessionInactivityMonitor inactivityMonitor
  ) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgentInfoRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, inactivityMonitor));
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried in field order, from
   * the service to the inactivity monitor. If one provider throws, the later providers are not
   * called and the module is never reached. Nothing here caches, so every call asks the module for
   * a repository again.
   */
  @Override
  public AgentInfoRepository get() {
    return provideAgentInfoRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
