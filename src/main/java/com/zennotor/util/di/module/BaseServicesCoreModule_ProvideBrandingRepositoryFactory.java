/*
 * Creates a BrandingRepository by passing a held BaseServicesCoreModule the eight collaborators it
 * requires, the BrandingService among them. Every collaborator is wrapped in a Provider and
 * resolved only at get() time. The static provideBrandingRepository invokes the module and routes
 * its result through Preconditions.checkNotNullFromProvides. The factory holds only these final
 * references and remembers no earlier result.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.BrandingRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.BrandingService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideBrandingRepositoryFactory implements Factory<BrandingRepository> {
  /**
   * This is the single module instance that every get() call delegates to for the actual
   * construction.
   */
  private final BaseServicesCoreModule module;

  /**
   * This provider is resolved lazily inside get(), so the BrandingService is not needed when the
   * factory itself is constructed.
   */
  private final Provider<BrandingService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * The constructor just records the providers and calls none of them. That allows the factory to
   * be wired before any dependency can be created.
   */
  public BaseServicesCoreModule_ProvideBrandingRepositoryFactory(
      BaseServicesCoreModule module,
      Provider<BrandingService> serviceProvider,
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
   * This static factory method matches the constructor exactly and takes its arguments in the same
   * order.
   */
  public static BaseServicesCoreModule_ProvideBrandingRepositoryFactory create(
      BaseServicesCoreModule module,
      Provider<BrandingService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider
  ) {
    return new BaseServicesCoreModule_ProvideBrandingRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Use this when all eight values are already resolved and no factory object is wanted. The
   * values are handed to the module in the order received, and the return value is passed through
   * Preconditions.checkNotNullFromProvides.
   */
  public static BrandingRepository provideBrandingRepository(
      BaseServicesCoreModule instance,
      BrandingService brandingService,
      ISessionObject sessionObject,
      IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator,
      InteractionConfig interactionConfig,
      Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor
  ) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrandingRepository(brandingService, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }

  /**
   * Left-to-right argument evaluation makes the providers run in field order, starting with the
   * BrandingService and ending with the session inactivity monitor. If any provider throws, the
   * remaining providers and the module call are skipped. No caching happens, so each call obtains
   * a new result from the module.
   */
  @Override
  public BrandingRepository get() {
    return provideBrandingRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }
}
