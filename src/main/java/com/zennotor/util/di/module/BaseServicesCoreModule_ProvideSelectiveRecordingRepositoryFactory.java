/*
 * Builds a SelectiveRecordingRepository by calling
 * BaseServicesCoreModule.provideSelectiveRecordingRepository with eight dependencies: a
 * SelectiveRecordingService, the session and interaction objects, an interaction event aggregator,
 * an ExecutionIdGenerator, an InteractionConfig, a Gson and a SessionInactivityMonitor. The
 * factory stores the module and one Provider per dependency without resolving any of them. Each
 * get call pulls a value from every Provider and passes them to the static
 * provideSelectiveRecordingRepository. That method forwards them in the same order to the module.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.SelectiveRecordingRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.SelectiveRecordingService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideSelectiveRecordingRepositoryFactory implements d_2<SelectiveRecordingRepository> {
  /**
   * Module that performs the construction; every get call uses this same instance.
   */
  private final BaseServicesCoreModule module;

  /**
   * Supplies the SelectiveRecordingService, the type that
   * BaseServicesCoreModule_ProvideSelectiveRecordingServiceFactory produces, so this repository is
   * layered on a service built over OkHttp.
   */
  private final Provider<SelectiveRecordingService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Final dependency; its place matches the last parameter of the module method, and get keeps
   * that order.
   */
  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Only stores references; no Provider is called, so no dependency is created or fetched before
   * get.
   */
  public BaseServicesCoreModule_ProvideSelectiveRecordingRepositoryFactory(
      BaseServicesCoreModule module, Provider<SelectiveRecordingService> serviceProvider,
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
  public static BaseServicesCoreModule_ProvideSelectiveRecordingRepositoryFactory create(
      BaseServicesCoreModule module, Provider<SelectiveRecordingService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new BaseServicesCoreModule_ProvideSelectiveRecordingRepositoryFactory(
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
   * Builds the repository straight from eight values already in hand; get delegates here, so both
   * routes reach the module the same way.
   */
  public static SelectiveRecordingRepository provideSelectiveRecordingRepository(
      BaseServicesCoreModule instance, SelectiveRecordingService selectiveRecordingService,
      ISessionObject sessionObject, IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    // The module's result passes through Preconditions.ensureNotNull before it is returned.
    return Preconditions.ensureNotNull(instance.provideSelectiveRecordingRepository(selectiveRecordingService, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  @Override
  public SelectiveRecordingRepository get() {
    // Resolves the Providers top to bottom, so any side effects of their get calls happen in this
    // order, then builds through the module. Whether the session object, aggregator or monitor are
    // shared between repositories depends on the Providers' bindings, not on this factory.
    return provideSelectiveRecordingRepository(module,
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
