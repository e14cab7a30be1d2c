/*
 * Assembles a MediaRepository from a MediaService and the same seven collaborators the other
 * repository factories here use. These are the session object, interaction object, event
 * aggregator, execution id generator, interaction config, Gson and inactivity monitor.
 * Construction or create only keeps references to the module and the eight providers. get()
 * resolves them all and forwards to the static provideMediaRepository. That method calls
 * BaseServicesCoreModule.provideMediaRepository and passes its result through
 * Preconditions.ensureNotNull. Because the factory holds no instance, each get() leads to a fresh
 * module call.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.MediaRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.MediaService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideMediaRepositoryFactory implements d_2<MediaRepository> {
  /**
   * Module whose provideMediaRepository does the actual construction; fixed for the life of this
   * factory.
   */
  private final BaseServicesCoreModule module;

  /**
   * Supplies the MediaService given to the module ahead of the shared collaborators.
   */
  private final Provider<MediaService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Only assigns fields; no provider is touched here, so failures in resolving dependencies appear
   * first on get().
   */
  public BaseServicesCoreModule_ProvideMediaRepositoryFactory(BaseServicesCoreModule module,
      Provider<MediaService> serviceProvider, Provider<ISessionObject> sessionObjectProvider,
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
   * Static counterpart of the constructor, producing an equivalent factory from the same nine
   * arguments.
   */
  public static BaseServicesCoreModule_ProvideMediaRepositoryFactory create(
      BaseServicesCoreModule module, Provider<MediaService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new BaseServicesCoreModule_ProvideMediaRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Usable without providers when the caller already has every dependency. The value returned is
   * Preconditions.ensureNotNull applied to the module's result.
   */
  public static MediaRepository provideMediaRepository(BaseServicesCoreModule module,
      MediaService service, ISessionObject sessionObject, IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    return Preconditions.ensureNotNull(module.provideMediaRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  /**
   * Resolves all eight providers in argument order on every call, media service first and
   * inactivity monitor last. An exception from any provider stops resolution there, so the module
   * method never runs for that call.
   */
  @Override
  public MediaRepository get() {
    return provideMediaRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
