/*
 * Builds an RMEngagementModelRepository from eight dependencies by delegating to
 * ServicesCoreModule. Construction, directly or through create, only records the module and one
 * javax.inject.Provider per dependency. Each get() call resolves every provider and feeds the
 * values, in declaration order, to the static provideRMEngagementModelRepository. That method
 * invokes the module and passes the result through Preconditions.ensureNotNull. The class keeps no
 * produced instance, so repeated get() calls run the whole sequence again.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.RMEngagementModelRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.RMEngagementModelService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

public final class ServicesCoreModule_ProvideRMEngagementModelRepositoryFactory implements Factory<RMEngagementModelRepository> {
  /**
   * Owns the real construction of the repository; this class just collects its arguments.
   */
  private final ServicesCoreModule module;

  /**
   * Like the other provider fields, it is consulted only in get(), so no dependency is created
   * until a repository is asked for.
   */
  private final javax.inject.Provider<RMEngagementModelService> serviceProvider;

  private final javax.inject.Provider<ISessionObject> sessionObjectProvider;

  private final javax.inject.Provider<IInteractionObject> interactionObjectProvider;

  private final javax.inject.Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final javax.inject.Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final javax.inject.Provider<InteractionConfig> interactionConfigProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Stores references without calling any provider, so constructing this factory has no side
   * effect on the dependencies.
   */
  public ServicesCoreModule_ProvideRMEngagementModelRepositoryFactory(ServicesCoreModule module,
      javax.inject.Provider<RMEngagementModelService> serviceProvider,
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
   * Static equivalent of the constructor with an identical parameter list and order.
   */
  public static ServicesCoreModule_ProvideRMEngagementModelRepositoryFactory create(ServicesCoreModule module,
      javax.inject.Provider<RMEngagementModelService> serviceProvider,
      javax.inject.Provider<ISessionObject> sessionObjectProvider,
      javax.inject.Provider<IInteractionObject> interactionObjectProvider,
      javax.inject.Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      javax.inject.Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      javax.inject.Provider<InteractionConfig> interactionConfigProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new ServicesCoreModule_ProvideRMEngagementModelRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Accepts already resolved values, letting code that holds instances bypass providers. The
   * service and the other seven arguments go unchanged to
   * module.provideRMEngagementModelRepository.
   */
  public static RMEngagementModelRepository provideRMEngagementModelRepository(
      ServicesCoreModule module, RMEngagementModelService service, ISessionObject sessionObject,
      IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    return Preconditions.ensureNotNull(module.provideRMEngagementModelRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  @Override
  public RMEngagementModelRepository get() {
    // One get() per provider per call, evaluated left to right in parameter order, then the static
    // method above builds the result. This class caches nothing, so whether callers share one
    // repository is decided by the module and the providers.
    return provideRMEngagementModelRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
