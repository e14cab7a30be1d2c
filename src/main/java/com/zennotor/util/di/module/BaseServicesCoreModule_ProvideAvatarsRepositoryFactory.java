/*
 * Produces an AvatarsRepository by giving a held BaseServicesCoreModule the eight collaborators it
 * needs, the AvatarsService among them. Each collaborator sits behind a Provider that is resolved
 * only when get() runs. The static provideAvatarsRepository then calls the module and returns its
 * result through Preconditions.checkNotNullFromProvides. No state exists beyond these final
 * references, and no result is kept between calls.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.AvatarsRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.AvatarsService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideAvatarsRepositoryFactory implements Factory<AvatarsRepository> {
  /**
   * Every get() call delegates to this one module instance, which holds the construction logic.
   */
  private final BaseServicesCoreModule module;

  /**
   * This provider is not called until get() runs, so the AvatarsService does not need to be
   * available when the factory is created.
   */
  private final Provider<AvatarsService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * The constructor only captures the providers and resolves none of them. The factory can
   * therefore be assembled before its dependencies are ready.
   */
  public BaseServicesCoreModule_ProvideAvatarsRepositoryFactory(
      BaseServicesCoreModule module,
      Provider<AvatarsService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider
  ) {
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
   * This static shortcut is identical to the constructor, with the parameters in the same order.
   */
  public static BaseServicesCoreModule_ProvideAvatarsRepositoryFactory create(
      BaseServicesCoreModule module,
      Provider<AvatarsService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider
  ) {
    return new BaseServicesCoreModule_ProvideAvatarsRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Callers holding all eight resolved values can build the repository here without a factory
   * instance. The values go to the module in the order received, and the module's return value is
   * checked with Preconditions.checkNotNullFromProvides.
   */
  public static AvatarsRepository provideAvatarsRepository(
      BaseServicesCoreModule instance,
      AvatarsService avatarsService,
      ISessionObject sessionObject,
      IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator,
      InteractionConfig interactionConfig,
      Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor
  ) {
    return Preconditions.checkNotNullFromProvides(instance.provideAvatarsRepository(avatarsService, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  /**
   * Arguments are evaluated left to right, so the providers run in field order, from the
   * AvatarsService down to the session inactivity monitor. An exception from any provider skips
   * the later ones and the module call. Because nothing is cached, each call produces whatever the
   * module returns at that moment.
   */
  @Override
  public AvatarsRepository get() {
    return provideAvatarsRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
