/*
 * Builds FileUploadRepository objects for injection by holding one provider per dependency and
 * resolving them only when asked. The constructor, or the static create, stores the module and
 * eight providers. Each get() asks every provider for a value, in parameter order, and hands them
 * to BaseServicesCoreModule.provideFileUploadRepository, whose return value then passes through
 * Preconditions.ensureNotNull. Nothing is cached here, so every get() runs the module method again
 * with freshly requested dependencies. The static provideFileUploadRepository follows the same
 * path for callers that already hold resolved objects.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.FileUploadRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.FileUploadService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideFileUploadRepositoryFactory implements Factory<FileUploadRepository> {
  /**
   * Module whose provideFileUploadRepository does the real construction; the same instance serves
   * every get().
   */
  private final BaseServicesCoreModule module;

  /**
   * Supplies the FileUploadService, the type
   * BaseServicesCoreModule_ProvideFileUploadServiceFactory produces; it is asked once per get(),
   * never at construction.
   */
  private final Provider<FileUploadService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Only stores references: no provider is called and none is checked for null, so a null provider
   * surfaces only when get() dereferences it.
   */
  public BaseServicesCoreModule_ProvideFileUploadRepositoryFactory(
      BaseServicesCoreModule module, Provider<FileUploadService> serviceProvider,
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
   * Same as the constructor with arguments in the same order; the eight provider types all differ,
   * so a swapped argument fails at compile time.
   */
  public static BaseServicesCoreModule_ProvideFileUploadRepositoryFactory create(
      BaseServicesCoreModule module, Provider<FileUploadService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new BaseServicesCoreModule_ProvideFileUploadRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Builds a repository from already resolved dependencies, bypassing the providers; the module
   * receives them in this same order.
   */
  public static FileUploadRepository provideFileUploadRepository(BaseServicesCoreModule module,
      FileUploadService service, ISessionObject sessionObject,
      IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    // Whatever Preconditions.ensureNotNull returns for the module's result is what callers get.
    return Preconditions.ensureNotNull(module.provideFileUploadRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  @Override
  public FileUploadRepository get() {
    // Arguments evaluate left to right, so serviceProvider is asked first and
    // sessionInactivityMonitorProvider last; if one throws, later providers are not asked and the
    // module is not called.
    return provideFileUploadRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
