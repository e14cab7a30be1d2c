/*
 * Builds a ClientScreenSharingRepository on demand. It takes one value from each of eight stored
 * providers and hands them, with the module, to
 * BaseServicesCoreModule.provideClientScreenSharingRepository. The constructor and create only
 * store references, so no dependency is resolved until get runs. get and the static
 * provideClientScreenSharingRepository share one path, so a caller with ready instances gets the
 * same result handling as one going through providers. Nothing is cached here: every get asks each
 * provider again and calls the module again.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.ClientScreenSharingRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.ClientScreenSharingService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideClientScreenSharingRepositoryFactory implements d_2<ClientScreenSharingRepository> {
  /**
   * Module whose provideClientScreenSharingRepository method does the actual construction; it is
   * set once in the constructor and only read afterwards.
   */
  private final BaseServicesCoreModule module;

  /**
   * First provider asked in get, because Java evaluates call arguments left to right; if it
   * throws, none of the other seven providers is consulted and the module is never called.
   */
  private final Provider<ClientScreenSharingService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Last provider asked in get; it runs only after the seven before it have each returned.
   */
  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  public BaseServicesCoreModule_ProvideClientScreenSharingRepositoryFactory(
      BaseServicesCoreModule module,
      Provider<ClientScreenSharingService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // References are stored exactly as given, with no null check; a null provider is noticed only
    // when get dereferences it and fails with a NullPointerException.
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
  public ClientScreenSharingRepository get() {
    // Each provider's get runs once per call, in the order of the module method's parameters, so a
    // provider that returns a fresh object each time gives every built repository its own
    // argument.
    return provideClientScreenSharingRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }

  public static BaseServicesCoreModule_ProvideClientScreenSharingRepositoryFactory create(
      BaseServicesCoreModule module, Provider<ClientScreenSharingService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // Mirrors the constructor argument for argument; all eight Provider type arguments differ, so
    // passing two of them in the wrong order is a compile error rather than a silent swap.
    return new BaseServicesCoreModule_ProvideClientScreenSharingRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Builds from values the caller has already resolved, so no provider is consulted. The module's
   * result passes through Preconditions.ensureNotNull before it is returned, and get goes through this same path.
   */
  public static ClientScreenSharingRepository provideClientScreenSharingRepository(
      BaseServicesCoreModule instance, ClientScreenSharingService service,
      ISessionObject sessionObject, IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    // A null instance throws NullPointerException at this call before any module code runs; the
    // other eight arguments are forwarded unchanged and in the same order.
    return Preconditions.ensureNotNull(instance.provideClientScreenSharingRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }
}
