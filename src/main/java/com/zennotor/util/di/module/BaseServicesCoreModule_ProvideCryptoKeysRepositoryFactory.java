/*
 * Supplies a CryptoKeysRepository by pulling a CryptoKeysService plus seven shared collaborators
 * from stored providers and passing them to BaseServicesCoreModule.provideCryptoKeysRepository.
 * Building the factory resolves nothing, since the constructor and create only store references.
 * get then feeds the static provideCryptoKeysRepository, the single path to the module for both
 * providers and ready values. Results are not held, so a second get resolves every provider and
 * calls the module again.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.CryptoKeysRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.CryptoKeysService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideCryptoKeysRepositoryFactory implements d_2<CryptoKeysRepository> {
  /**
   * The object whose provideCryptoKeysRepository builds the result; assigned once and only read
   * thereafter.
   */
  private final BaseServicesCoreModule module;

  /**
   * Queried first in get, since Java evaluates arguments left to right; a throw here leaves the
   * seven later providers and the module untouched.
   */
  private final Provider<CryptoKeysService> serviceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Queried last, only after the seven preceding providers have each supplied a value.
   */
  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  public BaseServicesCoreModule_ProvideCryptoKeysRepositoryFactory(
      BaseServicesCoreModule module, Provider<CryptoKeysService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // Each reference is kept as passed, without checking for null; such a value fails later, with
    // a NullPointerException, when get dereferences it.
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
  public CryptoKeysRepository get() {
    // Calls every provider's get exactly once per invocation, matching the module method's
    // parameter order, so providers that create new objects give each repository fresh ones.
    return provideCryptoKeysRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }

  public static BaseServicesCoreModule_ProvideCryptoKeysRepositoryFactory create(
      BaseServicesCoreModule module, Provider<CryptoKeysService> serviceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    // Passes its parameters straight to the constructor in the same order; the eight Provider
    // types all differ, so a mix-up is rejected at compile time.
    return new BaseServicesCoreModule_ProvideCryptoKeysRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Takes already resolved values and bypasses the providers. The module's result is routed
   * through Preconditions.ensureNotNull before it is returned, the same path get uses.
   */
  public static CryptoKeysRepository provideCryptoKeysRepository(BaseServicesCoreModule instance,
      CryptoKeysService service, ISessionObject sessionObject,
      IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    // If instance is null, a NullPointerException is raised here before the module is entered; the
    // remaining eight values are handed on unchanged and in order.
    return Preconditions.ensureNotNull(instance.provideCryptoKeysRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }
}
