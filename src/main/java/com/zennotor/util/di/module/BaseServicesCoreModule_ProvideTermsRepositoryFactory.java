/*
 * Builds a TermsRepository on request by pulling eight dependencies from javax.inject providers
 * and handing them to BaseServicesCoreModule.provideTermsRepository. The constructor and create
 * only store the module and the providers, so nothing is resolved until get() runs. get() fetches
 * each dependency in the parameter order of the static provideTermsRepository and then calls that
 * static method, so the provider path and a direct call with ready-made values end at the same
 * module call and the same return check. The TermsService argument is the type that the terms
 * service factory in this package produces.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.TermsRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.TermsService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideTermsRepositoryFactory implements d_2<TermsRepository> {
  /**
   * Holds the provideTermsRepository instance method that does the real construction; this factory
   * only gathers its arguments.
   */
  private final BaseServicesCoreModule module;

  /**
   * This field and the seven provider fields after it are set only by the constructor and read
   * only in get(), each once per call.
   */
  private final Provider<TermsService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  public BaseServicesCoreModule_ProvideTermsRepositoryFactory(BaseServicesCoreModule module,
      Provider<TermsService> serviceProvider, Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // Stores references only and invokes no provider, so building this factory creates no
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

  public static BaseServicesCoreModule_ProvideTermsRepositoryFactory create(
      BaseServicesCoreModule module, Provider<TermsService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // Static equivalent of the constructor; all nine arguments pass through unchanged and in the
    // same order.
    return new BaseServicesCoreModule_ProvideTermsRepositoryFactory(module, serviceProvider,
        sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider,
        executionIdGeneratorProvider, interactionConfigProvider, gsonProvider,
        sessionInactivityMonitorProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the repository without any
   * providers. The module's result is passed through Preconditions.ensureNotNull before it is returned.
   */
  public static TermsRepository provideTermsRepository(BaseServicesCoreModule instance, TermsService service, ISessionObject sessionObject, IInteractionObject interactionObject, IInteractionEventAggregator interactionEventAggregator, ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson, SessionInactivityMonitor sessionInactivityMonitor) {
    // The eight dependencies reach the module method in exactly this order, and this wrapper
    // builds nothing of its own.
    return Preconditions.ensureNotNull(instance.provideTermsRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  @Override
  public TermsRepository get() {
    // Java evaluates these provider calls left to right on every call, and the factory keeps no
    // result. Whether two calls share a repository or any of its dependencies is therefore decided
    // by the module and the providers.
    return provideTermsRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
