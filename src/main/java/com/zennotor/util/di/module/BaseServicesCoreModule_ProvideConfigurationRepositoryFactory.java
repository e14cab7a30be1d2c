/*
 * Produces a ConfigurationRepository by resolving a ConfigurationService and seven more
 * collaborators from stored providers, then delegating to
 * BaseServicesCoreModule.provideConfigurationRepository. Creation, whether through the constructor
 * or create, only records references. Work happens in get, which funnels into the static
 * provideConfigurationRepository, so callers with ready instances and callers with providers reach
 * the module through the same code. No instance is kept between calls; each get resolves all eight
 * providers afresh.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.ConfigurationRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.ConfigurationService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideConfigurationRepositoryFactory implements d_2<ConfigurationRepository> {
  /**
   * Receiver of the delegated call in get; it is never reassigned after construction.
   */
  private final BaseServicesCoreModule module;

  /**
   * Resolved before every other provider in get, because arguments are evaluated left to right; an
   * exception here means the seven remaining providers and the module are never reached.
   */
  private final Provider<ConfigurationService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Resolved last; by the time it is asked, all seven earlier providers have already returned
   * values.
   */
  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  public BaseServicesCoreModule_ProvideConfigurationRepositoryFactory(
      BaseServicesCoreModule module, Provider<ConfigurationService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // Plain assignments with no validation; a null passed in surfaces only as a
    // NullPointerException when get or the static method uses it.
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

  @Override
  public ConfigurationRepository get() {
    // One get per provider per call, in parameter order; if a provider hands out a new object each
    // time, each repository built here receives its own.
    return provideConfigurationRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }

  public static BaseServicesCoreModule_ProvideConfigurationRepositoryFactory create(
      BaseServicesCoreModule module, Provider<ConfigurationService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // Forwards its arguments to the constructor in identical order; because each Provider has a
    // distinct type argument, a reordered call does not compile.
    return new BaseServicesCoreModule_ProvideConfigurationRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Lets a caller pass ready instances instead of providers. The module's return value goes
   * through Preconditions.ensureNotNull before reaching the caller, exactly as in get.
   */
  public static ConfigurationRepository provideConfigurationRepository(
      BaseServicesCoreModule instance, ConfigurationService service, ISessionObject sessionObject,
      IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    // A null instance triggers a NullPointerException here before the module method runs; all
    // eight dependencies pass through untouched and in order.
    return Preconditions.ensureNotNull(instance.provideConfigurationRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }
}
