/*
 * Creates a CustomerAvatarRepository. It fetches a CustomerAvatarsService and seven other
 * collaborators from stored providers and hands them to
 * BaseServicesCoreModule.provideCustomerAvatarRepository. The constructor and create just store
 * references, deferring every lookup to get. get delegates to the static
 * provideCustomerAvatarRepository, so callers holding providers and callers holding instances
 * share one route to the module. No result is retained, and every get repeats all eight lookups
 * and the module call.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.CustomerAvatarRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.CustomerAvatarsService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideCustomerAvatarRepositoryFactory implements d_2<CustomerAvatarRepository> {
  /**
   * Target of the delegation in get and the static method; fixed at construction.
   */
  private final BaseServicesCoreModule module;

  /**
   * Looked up first in get because arguments are evaluated left to right; should it throw, the
   * other seven providers are not asked and no repository is built.
   */
  private final Provider<CustomerAvatarsService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Looked up last, after all seven earlier providers have returned.
   */
  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  public BaseServicesCoreModule_ProvideCustomerAvatarRepositoryFactory(
      BaseServicesCoreModule module, Provider<CustomerAvatarsService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // Stored as received with no null check; a null argument fails only later, as a
    // NullPointerException when get dereferences it.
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
  public CustomerAvatarRepository get() {
    // Invokes each provider once per call in the module method's parameter order, so a provider
    // returning new objects gives every repository built here distinct ones.
    return provideCustomerAvatarRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }

  public static BaseServicesCoreModule_ProvideCustomerAvatarRepositoryFactory create(
      BaseServicesCoreModule module, Provider<CustomerAvatarsService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // Hands its parameters to the constructor in the same order; since no two Provider type
    // arguments match, swapped arguments fail to compile.
    return new BaseServicesCoreModule_ProvideCustomerAvatarRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Builds from caller-supplied instances without using any provider. The module's result passes
   * through Preconditions.ensureNotNull before it is returned, as it does from get.
   */
  public static CustomerAvatarRepository provideCustomerAvatarRepository(
      BaseServicesCoreModule instance, CustomerAvatarsService service,
      ISessionObject sessionObject, IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    // A null instance causes a NullPointerException here before any module code executes; the
    // eight dependencies are passed along unchanged and in order.
    return Preconditions.ensureNotNull(instance.provideCustomerAvatarRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }
}
