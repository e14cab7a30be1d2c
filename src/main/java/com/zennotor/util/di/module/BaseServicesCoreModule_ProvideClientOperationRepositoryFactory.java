/*
 * Builds a ClientOperationRepository on demand by pulling a ClientOperationService and seven
 * shared dependencies from Providers and passing them to
 * BaseServicesCoreModule.provideClientOperationRepository. The constructor or create() fixes the
 * module and providers once. Each get() resolves every provider again and goes through the static
 * provideClientOperationRepository, which can also be called directly with ready values. The
 * module's result passes through Preconditions.ensureNotNull, and because no instance is stored,
 * every get() asks the module again.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.ClientOperationService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideClientOperationRepositoryFactory implements d_2<ClientOperationRepository> {
    /**
     * Receiver for provideClientOperationRepository; the static helper gets the module as an
     * argument instead of reading this field.
     */
    private final BaseServicesCoreModule module;

    /**
     * Supplies the ClientOperationService, the type
     * BaseServicesCoreModule_ProvideClientOperationServiceFactory returns; like the other provider
     * fields, it is read only when get() runs.
     */
    private final Provider<ClientOperationService> serviceProvider;

    private final Provider<ISessionObject> sessionObjectProvider;

    private final Provider<IInteractionObject> interactionObjectProvider;

    private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

    private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

    private final Provider<InteractionConfig> interactionConfigProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

    /**
     * Only assigns fields; nothing is resolved or null-checked here, so a null provider fails on
     * the first get() rather than at construction.
     */
    public BaseServicesCoreModule_ProvideClientOperationRepositoryFactory(
            BaseServicesCoreModule module, Provider<ClientOperationService> serviceProvider,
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
     * Arguments are evaluated left to right, so the service provider is called first and the
     * inactivity monitor provider last. A provider that throws stops the remaining lookups and the
     * module call, and each invocation performs all nine lookups again.
     */
    @Override
    public ClientOperationRepository get() {
        return provideClientOperationRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
    }

    /**
     * Static twin of the constructor, taking the same arguments in the same order, for callers
     * that avoid new.
     */
    public static BaseServicesCoreModule_ProvideClientOperationRepositoryFactory create(
                    BaseServicesCoreModule module, Provider<ClientOperationService> serviceProvider,
                    Provider<ISessionObject> sessionObjectProvider,
                    Provider<IInteractionObject> interactionObjectProvider,
                    Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
                    Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
                    Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
                    Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
        return new BaseServicesCoreModule_ProvideClientOperationRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
    }

    /**
     * Static so callers that already hold the eight values need no factory instance. The module
     * serves only as the receiver, and the other arguments reach it in unchanged order.
     */
    public static ClientOperationRepository provideClientOperationRepository(
            BaseServicesCoreModule module, ClientOperationService service,
            ISessionObject sessionObject, IInteractionObject interactionObject,
            IInteractionEventAggregator interactionEventAggregator,
            ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig,
            Gson gson, SessionInactivityMonitor inactivityMonitor) {
        // The module's value goes through Preconditions.ensureNotNull and is returned as that call
        // gives it back.
        return Preconditions.ensureNotNull(module.provideClientOperationRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, inactivityMonitor));
    }
}
