/*
 * Builds a TimeSynchronizationRepository on request from eight provided dependencies, which it
 * hands to BaseServicesCoreModule.provideTimeSynchronizationRepository. The constructor and create
 * only record the module and the providers, and dependencies are resolved in get(). get() funnels
 * through the static provideTimeSynchronizationRepository, so a caller holding ready values and
 * the provider path both end at the same module call and return check. The
 * TimeSynchronizationService it takes is the type that the time synchronization service factory in
 * this package produces.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.TimeSynchronizationRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.TimeSynchronizationService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideTimeSynchronizationRepositoryFactory implements 
    d_2<TimeSynchronizationRepository> {
  /**
   * Owner of the provideTimeSynchronizationRepository instance method that constructs the result;
   * fixed for the lifetime of this factory.
   */
  private final BaseServicesCoreModule module;

  /**
   * This field and the seven provider fields below it are assigned only in the constructor and
   * read only in get(), each once per call.
   */
  private final Provider<TimeSynchronizationService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  public BaseServicesCoreModule_ProvideTimeSynchronizationRepositoryFactory(
      BaseServicesCoreModule module, Provider<TimeSynchronizationService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // Only assigns fields; none of the providers is invoked, so building the factory creates no
    // dependency.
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

  public static BaseServicesCoreModule_ProvideTimeSynchronizationRepositoryFactory create(
      BaseServicesCoreModule module, Provider<TimeSynchronizationService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // Thin static equivalent of the constructor that passes all nine arguments through in order.
    return new BaseServicesCoreModule_ProvideTimeSynchronizationRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Usable without providers when the caller already has every dependency. The module's result is
   * passed through Preconditions.ensureNotNull before it is returned.
   */
  public static TimeSynchronizationRepository provideTimeSynchronizationRepository(BaseServicesCoreModule instance, TimeSynchronizationService service, ISessionObject sessionObject, IInteractionObject interactionObject, IInteractionEventAggregator interactionEventAggregator, ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson, SessionInactivityMonitor sessionInactivityMonitor) {
    // Forwards the eight dependencies to the module in exactly this order; the wrapper does no
    // construction of its own.
    return Preconditions.ensureNotNull(instance.provideTimeSynchronizationRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  @Override
  public TimeSynchronizationRepository get() {
    // Each call asks every provider again, left to right in parameter order, and keeps no result.
    // Whether repeated calls share a repository or its dependencies is therefore decided by the
    // module and the providers.
    return provideTimeSynchronizationRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
