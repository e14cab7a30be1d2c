/*
 * Produces HyperLinkWithImageOperationRepository objects for injection from eight dependency
 * providers and a module. Creating the factory only saves those references. Later, each get() asks
 * the providers in parameter order and passes every value to
 * BaseServicesCoreModule.provideHyperLinkWithImageOperationRepository. The module's result goes
 * through Preconditions.ensureNotNull before being returned. No instance is held between calls, so
 * each get() asks all providers again and calls the module again. Callers that already hold the
 * dependencies can use the static provideHyperLinkWithImageOperationRepository for the last step
 * alone.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.HyperLinkWithImageOperationRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.HyperLinkWithImageOperationService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideHyperLinkWithImageOperationRepositoryFactory implements Factory<HyperLinkWithImageOperationRepository> {
  /**
   * The single module instance whose method builds each repository; it is shared by all get()
   * calls.
   */
  private final BaseServicesCoreModule module;

  /**
   * Supplies the HyperLinkWithImageOperationService that
   * BaseServicesCoreModule_ProvideHyperLinkWithImageOperationServiceFactory produces; its get()
   * runs first in each get() here.
   */
  private final Provider<HyperLinkWithImageOperationService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Queried last; it is reached only after the other seven providers have returned.
   */
  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Pure field assignment with no null checks; a missing provider only becomes visible on the
   * first get().
   */
  public BaseServicesCoreModule_ProvideHyperLinkWithImageOperationRepositoryFactory(
      BaseServicesCoreModule module, Provider<HyperLinkWithImageOperationService> serviceProvider,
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
   * Mirrors the constructor argument for argument; the eight provider types are all distinct, so a
   * misplaced argument is a compile error.
   */
  public static BaseServicesCoreModule_ProvideHyperLinkWithImageOperationRepositoryFactory create(
      BaseServicesCoreModule module, Provider<HyperLinkWithImageOperationService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new BaseServicesCoreModule_ProvideHyperLinkWithImageOperationRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Takes resolved instances directly, so no provider is asked; they are forwarded to the module
   * in this order.
   */
  public static HyperLinkWithImageOperationRepository provideHyperLinkWithImageOperationRepository(
      BaseServicesCoreModule module, HyperLinkWithImageOperationService service,
      ISessionObject sessionObject, IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    // Preconditions.ensureNotNull receives the module's output, and its return value is what
    // callers get.
    return Preconditions.ensureNotNull(module.provideHyperLinkWithImageOperationRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  @Override
  public HyperLinkWithImageOperationRepository get() {
    // Left-to-right evaluation means a throwing provider stops the call before later providers are
    // asked and before the module runs.
    return provideHyperLinkWithImageOperationRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
