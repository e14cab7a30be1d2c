/*
 * Builds a VccClientSessionRepository on request by resolving eight dependencies from providers
 * and passing them to BaseServicesCoreModule.provideVccClientSessionRepository. The constructor
 * and create only store the module and the providers, so no dependency is built until get(). get()
 * routes through the static provideVccClientSessionRepository, so the provider path and a direct
 * call with resolved values reach the same module method and return check. The
 * VccClientSessionService argument is the type that the client session service factory in this
 * package produces.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.VccClientSessionRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.VccClientSessionService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideVccClientSessionRepositoryFactory implements 
    d_2<VccClientSessionRepository> {
  /**
   * Supplies the provideVccClientSessionRepository instance method that performs the construction;
   * this factory only collects its arguments.
   */
  private final BaseServicesCoreModule module;

  /**
   * This and the seven provider fields that follow are written once in the constructor and read
   * only in get(), one get() per field per call.
   */
  private final Provider<VccClientSessionService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  public BaseServicesCoreModule_ProvideVccClientSessionRepositoryFactory(
      BaseServicesCoreModule module, Provider<VccClientSessionService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // Only stores references; no provider is invoked, so creating the factory builds no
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

  public static BaseServicesCoreModule_ProvideVccClientSessionRepositoryFactory create(
      BaseServicesCoreModule module, Provider<VccClientSessionService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // Same result as calling the constructor, with all nine arguments passed through in order.
    return new BaseServicesCoreModule_ProvideVccClientSessionRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies create the repository directly. The
   * module's result passes through Preconditions.ensureNotNull before it is returned.
   */
  public static VccClientSessionRepository provideVccClientSessionRepository(BaseServicesCoreModule instance, VccClientSessionService service, ISessionObject sessionObject, IInteractionObject interactionObject, IInteractionEventAggregator interactionEventAggregator, ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson, SessionInactivityMonitor sessionInactivityMonitor) {
    // The eight dependencies go to the module method in exactly this order, and no other work
    // happens here.
    return Preconditions.ensureNotNull(instance.provideVccClientSessionRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  @Override
  public VccClientSessionRepository get() {
    // On each call every provider is queried again, left to right in parameter order, and nothing
    // is kept. Whether two calls return the same repository or share dependencies is up to the
    // module and the providers.
    return provideVccClientSessionRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
