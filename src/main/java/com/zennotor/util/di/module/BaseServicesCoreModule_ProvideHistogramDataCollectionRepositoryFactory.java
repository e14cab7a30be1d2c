/*
 * Builds HistogramDataCollectionRepository objects on demand from eight injected providers plus
 * the module that knows how to assemble them. Construction only records the providers. get()
 * resolves each one in declaration order and forwards the values to
 * BaseServicesCoreModule.provideHistogramDataCollectionRepository. The module's result goes
 * through Preconditions.ensureNotNull before it is returned. Because this class keeps no instance,
 * repeated get() calls repeat both the provider lookups and the module call. The static
 * provideHistogramDataCollectionRepository offers that final step alone to code holding ready
 * dependencies.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.HistogramDataCollectionRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.HistogramDataCollectionService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideHistogramDataCollectionRepositoryFactory implements Factory<HistogramDataCollectionRepository> {
  /**
   * Reused by every get(); its provide method decides what repository comes back.
   */
  private final BaseServicesCoreModule module;

  /**
   * Yields the HistogramDataCollectionService, the type
   * BaseServicesCoreModule_ProvideHistogramDataCollectionServiceFactory builds; it is not
   * consulted until get().
   */
  private final Provider<HistogramDataCollectionService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Last provider asked in get(), so it is reached only if all earlier providers return normally.
   */
  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Assignment only; a null argument is stored as is and fails later, at its first get().
   */
  public BaseServicesCoreModule_ProvideHistogramDataCollectionRepositoryFactory(
      BaseServicesCoreModule module, Provider<HistogramDataCollectionService> serviceProvider,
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
   * Static counterpart of the constructor; each parameter has a distinct Provider type, so
   * misordered arguments do not compile.
   */
  public static BaseServicesCoreModule_ProvideHistogramDataCollectionRepositoryFactory create(
      BaseServicesCoreModule module, Provider<HistogramDataCollectionService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new BaseServicesCoreModule_ProvideHistogramDataCollectionRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Path for callers with resolved objects: no providers are involved, and the values go to the
   * module in the same order as listed here.
   */
  public static HistogramDataCollectionRepository provideHistogramDataCollectionRepository(
      BaseServicesCoreModule module, HistogramDataCollectionService service,
      ISessionObject sessionObject, IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    // The module's return value is handed to Preconditions.ensureNotNull, and that call's return
    // value is the result.
    return Preconditions.ensureNotNull(module.provideHistogramDataCollectionRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  @Override
  public HistogramDataCollectionRepository get() {
    // Each provider's get() runs once per call, left to right from serviceProvider, so one get()
    // here makes eight provider requests and one module call.
    return provideHistogramDataCollectionRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
