/*
 * Builds a LogRepository by handing BaseServicesCoreModule.provideLogRepository a LogService plus
 * seven shared collaborators: session object, interaction object, event aggregator, execution id
 * generator, interaction config, Gson and inactivity monitor. The constructor or create only
 * records the module and the eight providers. get() resolves every provider and passes the values
 * to the static provideLogRepository. That method runs the module method and wraps its result in
 * Preconditions.ensureNotNull. The factory caches no repository, so the module method runs again
 * on every get() call.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.LogRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.LogService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideLogRepositoryFactory implements d_2<LogRepository> {
  /**
   * Receiver of the provideLogRepository call; the same module instance serves every get() on this
   * factory.
   */
  private final BaseServicesCoreModule module;

  /**
   * Yields the LogService that the module receives as its first argument.
   */
  private final Provider<LogService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Stores the module and providers as given, with no checks and no provider calls, so a null
   * provider only fails later when get() dereferences it.
   */
  public BaseServicesCoreModule_ProvideLogRepositoryFactory(BaseServicesCoreModule module,
      Provider<LogService> serviceProvider, Provider<ISessionObject> sessionObjectProvider,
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
   * Static route to the same factory as the constructor; it adds no logic of its own.
   */
  public static BaseServicesCoreModule_ProvideLogRepositoryFactory create(
      BaseServicesCoreModule module, Provider<LogService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new BaseServicesCoreModule_ProvideLogRepositoryFactory(module, serviceProvider,
        sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider,
        executionIdGeneratorProvider, interactionConfigProvider, gsonProvider,
        sessionInactivityMonitorProvider);
  }

  /**
   * Lets a caller that already holds the values build the repository without any providers. The
   * module's result goes through Preconditions.ensureNotNull, and whatever that returns is handed back.
   */
  public static LogRepository provideLogRepository(BaseServicesCoreModule module,
      LogService service, ISessionObject sessionObject, IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    return Preconditions.ensureNotNull(module.provideLogRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  /**
   * Each call asks all eight providers again, left to right in argument order (service first,
   * inactivity monitor last), before the module runs. If one provider throws, the ones after it
   * are never asked and the module method is not reached.
   */
  @Override
  public LogRepository get() {
    return provideLogRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
