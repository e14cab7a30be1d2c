/*
 * Builds InteractionOperationsRepository objects for injection from a module and eight providers,
 * one per dependency. The constructor or create only keeps the references. Each get() asks the
 * providers in order, from the InteractionOperationsService provider to the
 * SessionInactivityMonitor provider. It passes their values to
 * BaseServicesCoreModule.provideInteractionOperationsRepository and sends the result through
 * Preconditions.ensureNotNull. No result is stored, so repeated get() calls redo every lookup and
 * the module call. The static provideInteractionOperationsRepository performs just the module step
 * for callers with resolved objects.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.InteractionOperationsRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.InteractionOperationsService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideInteractionOperationsRepositoryFactory implements Factory<InteractionOperationsRepository> {
  /**
   * Held for the factory's lifetime; every get() delegates construction to this one module.
   */
  private final BaseServicesCoreModule module;

  /**
   * Provides the InteractionOperationsService the repository wraps; it is asked first in each
   * get().
   */
  private final Provider<InteractionOperationsService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Last in the resolution order, so it is not asked if any earlier provider throws.
   */
  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Stores the nine arguments without checking them; nothing is resolved until get().
   */
  public BaseServicesCoreModule_ProvideInteractionOperationsRepositoryFactory(
      BaseServicesCoreModule module, Provider<InteractionOperationsService> serviceProvider,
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
   * Equivalent to the constructor; because every provider parameter has its own type, passing them
   * out of order does not compile.
   */
  public static BaseServicesCoreModule_ProvideInteractionOperationsRepositoryFactory create(
      BaseServicesCoreModule module, Provider<InteractionOperationsService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new BaseServicesCoreModule_ProvideInteractionOperationsRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Builds the repository straight from resolved dependencies, with no provider lookups; the
   * module gets them in the listed order.
   */
  public static InteractionOperationsRepository provideInteractionOperationsRepository(
      BaseServicesCoreModule module, InteractionOperationsService service,
      ISessionObject sessionObject, IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    // The module's value is passed to Preconditions.ensureNotNull, whose return value becomes the
    // result.
    return Preconditions.ensureNotNull(module.provideInteractionOperationsRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  @Override
  public InteractionOperationsRepository get() {
    // One call makes eight provider requests, evaluated left to right, then one module call; a
    // second call repeats all nine.
    return provideInteractionOperationsRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
