/*
 * Supplies an OnlineLegitimationRepository by handing an OnlineLegitimationService and seven
 * shared collaborators to BaseServicesCoreModule.provideOnlineLegitimationRepository. The
 * collaborators are the session object, interaction object, event aggregator, execution id
 * generator, interaction config, Gson and inactivity monitor. The constructor or create only
 * stores the module and the eight providers. get() resolves them and delegates to the static
 * provideOnlineLegitimationRepository, which returns the module's result after
 * Preconditions.ensureNotNull. Nothing is cached, so every get() rebuilds through the module.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.OnlineLegitimationRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.OnlineLegitimationService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideOnlineLegitimationRepositoryFactory implements d_2<OnlineLegitimationRepository> {
  /**
   * Module that performs the actual construction; shared by all get() calls on this factory.
   */
  private final BaseServicesCoreModule module;

  /**
   * Yields the OnlineLegitimationService given to the module ahead of the collaborators.
   */
  private final Provider<OnlineLegitimationService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Stores the nine arguments without checks or provider calls, so dependency resolution and its
   * failures are deferred to get().
   */
  public BaseServicesCoreModule_ProvideOnlineLegitimationRepositoryFactory(
      BaseServicesCoreModule module, Provider<OnlineLegitimationService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider)  {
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
   * Static alternative to the constructor; it creates the factory with identical arguments and no
   * extra behaviour.
   */
  public static BaseServicesCoreModule_ProvideOnlineLegitimationRepositoryFactory create(
      BaseServicesCoreModule module, Provider<OnlineLegitimationService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new BaseServicesCoreModule_ProvideOnlineLegitimationRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Direct construction from values the caller already holds, with no providers involved. The
   * module's return value goes through Preconditions.ensureNotNull and that result is returned.
   */
  public static OnlineLegitimationRepository provideOnlineLegitimationRepository(
      BaseServicesCoreModule module, OnlineLegitimationService service,
      ISessionObject sessionObject, IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    return Preconditions.ensureNotNull(module.provideOnlineLegitimationRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  /**
   * Resolves all eight providers afresh on each call, in argument order from the legitimation
   * service to the inactivity monitor. The first provider to throw ends the call before the later
   * providers are asked and before the module method is invoked.
   */
  @Override
  public OnlineLegitimationRepository get() {
    return provideOnlineLegitimationRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
