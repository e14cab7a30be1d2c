/*
 * Provides a MeetingManagementCustomerRepository by passing a MeetingManagementCustomerService and
 * seven shared collaborators to BaseServicesCoreModule.provideMeetingManagementCustomerRepository.
 * The collaborators are the session object, interaction object, event aggregator, execution id
 * generator, interaction config, Gson and inactivity monitor. The constructor or create records
 * the module and the eight providers. get() resolves all of them and calls the static
 * provideMeetingManagementCustomerRepository, which wraps the module's result in
 * Preconditions.ensureNotNull. No repository is retained, so each get() reaches the module again.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.MeetingManagementCustomerRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.MeetingManagementCustomerService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideMeetingManagementCustomerRepositoryFactory implements d_2<MeetingManagementCustomerRepository> {
  /**
   * Target of the repository construction call; one module instance is used for every get() on
   * this factory.
   */
  private final BaseServicesCoreModule module;

  /**
   * Source of the MeetingManagementCustomerService passed as the module's first argument.
   */
  private final Provider<MeetingManagementCustomerService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Keeps the references exactly as passed; it neither validates them nor calls any provider, so a
   * missing dependency only shows up when get() runs.
   */
  public BaseServicesCoreModule_ProvideMeetingManagementCustomerRepositoryFactory(
      BaseServicesCoreModule module,
      Provider<MeetingManagementCustomerService> serviceProvider,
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
   * Static creation path equivalent to calling the constructor with the same arguments.
   */
  public static BaseServicesCoreModule_ProvideMeetingManagementCustomerRepositoryFactory create(
      BaseServicesCoreModule module,
      Provider<MeetingManagementCustomerService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new BaseServicesCoreModule_ProvideMeetingManagementCustomerRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Builds the repository directly from resolved values, bypassing providers. The result of the
   * module call is passed through Preconditions.ensureNotNull before it is returned.
   */
  public static MeetingManagementCustomerRepository provideMeetingManagementCustomerRepository(
      BaseServicesCoreModule module, MeetingManagementCustomerService service,
      ISessionObject sessionObject, IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    return Preconditions.ensureNotNull(module.provideMeetingManagementCustomerRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  /**
   * Each call evaluates all eight provider lookups left to right in the order shown, then runs the
   * module. If, for example, the event aggregator provider throws, the execution id generator,
   * config, Gson and inactivity monitor providers are not asked, and no repository is built.
   */
  @Override
  public MeetingManagementCustomerRepository get() {
    return provideMeetingManagementCustomerRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
